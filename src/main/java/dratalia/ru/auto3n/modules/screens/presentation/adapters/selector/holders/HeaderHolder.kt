/*
 * Binds a HeaderItem into a title and subtitle pair, each shown with its text or hidden when the
 * item lacks it.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders

import android.view.View

import dratalia.ru.auto3n.databinding.CardAdapterTextDividerBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.HeaderItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.Item

class HeaderHolder(itemView: View) : Holder(itemView) {
    private lateinit var item: HeaderItem

    private val binding = CardAdapterTextDividerBinding.bind(itemView)

    override fun draw(item: Item) {
        // Only a HeaderItem can be bound; any other item type throws.
        if (item !is HeaderItem) throw RuntimeException("Неверный тип приведения в HeaderHolder.")
        this.item = item
        drawTitle()
        drawSubTitle()
    }

    private fun drawTitle() {
        // Visibility is set on both branches so a recycled view never keeps a previous header's
        // text.
        if (item.hasTitle()) {
            binding.title.text = item.title()
            binding.title.visibility = View.VISIBLE
        } else binding.title.visibility = View.GONE
    }

    private fun drawSubTitle() {
        if (item.hasSubTitle()) {
            binding.subTitle.text = item.subTitle()
            binding.subTitle.visibility = View.VISIBLE
        } else binding.subTitle.visibility = View.GONE
    }
}
