/*
 * A LOADING row holds no data, so its updateAs does nothing with any input.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items

import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item.ItemType

class ItemAsLoader: Item(ItemType.LOADING) {

    override fun updateAs(item: Item) {
        return
    }
}
