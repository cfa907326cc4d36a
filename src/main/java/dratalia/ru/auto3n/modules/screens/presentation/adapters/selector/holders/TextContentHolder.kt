/*
 * Binds a TextContentItem's content into a text view and tags the variant view with the item id,
 * so the shared click listener can tell which item was chosen.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders

import android.view.View

import dratalia.ru.auto3n.databinding.CardAdapterContentTextBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.TextContentItem

class TextContentHolder(
        itemView: View,
        private val onClickListener: View.OnClickListener
) : Holder(itemView) {

    private lateinit var item: TextContentItem

    private val binding = CardAdapterContentTextBinding.bind(itemView)

    override fun draw(item: Item) {
        // Binding any other item type throws, so the adapter must match view type to item class.
        if (item !is TextContentItem) throw RuntimeException("Неверный тип приведения в TextContentHolder.")
        this.item = item
        binding.text.text = item.content()
        binding.variant.tag = item.id
        binding.variant.setOnClickListener(onClickListener)
    }

}
