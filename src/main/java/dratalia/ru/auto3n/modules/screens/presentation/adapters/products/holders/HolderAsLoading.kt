/*
 * Holds a loading row in the product list; draw only stores an ItemAsLoader and throws a
 * RuntimeException for any other item type, so the adapter must pair this holder with loader items
 * only.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders

import android.view.View
import dratalia.ru.auto3n.databinding.CardAdapterLoadingBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsLoader

class HolderAsLoading(itemView: View) : Holder(itemView) {
    private val binding: CardAdapterLoadingBinding = CardAdapterLoadingBinding.bind(itemView)
    private var item: ItemAsLoader? = null

    override fun draw(item: Item) {
        if (item is ItemAsLoader) {
            this.item = item
        } else throw RuntimeException("Неверный тип приведения в " + ItemAsLoader::class.simpleName + ".")
    }

    private fun startLoading() {
    }
}
