/*
 * Stateless "try again" row that returns both of its types as constants, so every instance behaves
 * the same.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchItem;

/**
 * Кнопка "Попробовать ещё раз".
 */
public class ItemPLTryAgainButton implements ItemProductList, UnifiedSearchItem {
    @Override
    public ItemType getType() {
        return ItemType.TRY_AGAIN_BUTTON;
    }

    @Override
    public USType getUSType() {
        return USType.UST_TRY_AGAIN_ITEM;
    }
}
