/*
 * Holds the view state of a filters button row in the product list: open, loading, adjusted and
 * show-more flags, plus an optional text of the applied filters. The flags are independent plain
 * fields, so a caller may set any combination of them, and the type the row reports is always
 * BUTTON.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list;

import androidx.annotation.Nullable;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.ExpandableTextItem;

/**
 * Элемент реализации Объединенного поиска - Кнопка Фильтров.
 */
public class ItemPLFiltersButton implements ExpandableTextItem, ItemProductList {
    /**
     * Fixed for every instance so that code handling the list can tell this row from products and
     * other buttons through getType.
     */
    private final ItemType type = ItemType.BUTTON;
    private boolean isOpen;
    private boolean isLoading;
    private boolean isAdjusted;
    private boolean hasShowMore;

    /**
     * Stays null after the no-argument constructor until setAppliedFilters is called, so readers
     * must handle null.
     */
    @Nullable
    private String appliedFilters;

    public ItemPLFiltersButton() {
        // Инициализация без фильтров.
    }

    public ItemPLFiltersButton(@Nullable String appliedFilters) {
        this.appliedFilters = appliedFilters;
    }

    @Override
    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public boolean isAdjusted() {
        return isAdjusted;
    }

    @Override
    public void setAdjusted(boolean adjusted) {
        isAdjusted = adjusted;
    }

    @Override
    public boolean hasShowMore() {
        return hasShowMore;
    }

    @Override
    public void setHasShowMore(boolean hasShowMore) {
        this.hasShowMore = hasShowMore;
    }

    @Nullable
    public String getAppliedFilters() {
        return appliedFilters;
    }

    public void setAppliedFilters(@Nullable String appliedFilters) {
        this.appliedFilters = appliedFilters;
    }


    @Override
    public ItemType getType() {
        return type;
    }
}
