/*
 * Tells DiffUtil how two snapshots of basket rows relate, so RecyclerView can animate only the
 * rows that changed. Only PRODUCT rows can be matched across lists, by equal serverBasketId and
 * items. A matched product keeps its content when its items and price are unchanged. Every other
 * row type counts as new on each diff and is rebound.
 */
package dratalia.ru.auto3n.modules.app.models.adapters.basket.diff

import androidx.recyclerview.widget.DiffUtil

import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItem
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct

class BasketDiffUtilCallback(val old: List<BasketItem>, val new: List<BasketItem>): DiffUtil.Callback() {
    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A non-product old row returns false before any cast. For a product, the type comparison
        // short-circuits the && before casting the new row, so a type mismatch never throws.
        val isItemsTheSame =
            if (old[oldItemPosition].basketType != BasketItem.BasketItemType.PRODUCT)
                false
            else
                (old[oldItemPosition].basketType == new[newItemPosition].basketType) && (old[oldItemPosition] as BasketItemProduct).oemItem.serverBasketId == (new[newItemPosition] as BasketItemProduct).oemItem.serverBasketId &&
                        (old[oldItemPosition] as BasketItemProduct).oemItem.items == (new[newItemPosition] as BasketItemProduct).oemItem.items
        return isItemsTheSame
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Checking the types first guarantees that both rows are BasketItemProduct before the
        // casts in the PRODUCT branch.
        if (old[oldItemPosition].basketType != new[newItemPosition].basketType)
            return false

        // Only product rows are ever reported as having unchanged content
        return when (old[oldItemPosition].basketType) {
            BasketItem.BasketItemType.PRODUCT -> {
                (old[oldItemPosition] as BasketItemProduct).let { oldProduct ->
                    (new[newItemPosition] as BasketItemProduct).let { newProduct ->
                        oldProduct.oemItem.items == newProduct.oemItem.items
                                && oldProduct.oemItem.product.price == newProduct.oemItem.product.price}
                }
            }
            BasketItem.BasketItemType.BONUSES_SUMMARY -> false
            BasketItem.BasketItemType.OFFICE_SELECTION_BLOCK -> false
            BasketItem.BasketItemType.HEADER -> false
            BasketItem.BasketItemType.UNDEFINED -> false
            // A row with a null basketType is always treated as changed.
            null -> false
        }
    }
}
