/*
 * Marks a "show all" row in the product list and unified search that holds only whether it is
 * collapsed or expanded, and starts collapsed.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchItem;

/**
 * Элемент реализации Объединенного поиска - Кнопка Показать все.
 */
public class ItemPLShowAllButton implements ItemProductList, UnifiedSearchItem {
    /**
     * ItemPLProduct reuses this enum for its own expand state.
     */
    public enum State {COLLAPSED, EXPANDED}
    private final ItemType type = ItemType.SHOW_ALL;
    private final USType usType = USType.UST_SHOW_ALL_ITEM;
    private State state = State.COLLAPSED;

    @Override
    public ItemType getType() {
        return type;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }


    @Override
    public USType getUSType() {
        return usType;
    }

}
