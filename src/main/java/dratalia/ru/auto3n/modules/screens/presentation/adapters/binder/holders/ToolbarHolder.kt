/*
 * Shows the toolbar card for a ToolbarItem. The title line appears only when the item has a title,
 * and the subtitle line is always hidden.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.holders

import android.view.View
import dratalia.ru.auto3n.databinding.CardAdapterMarkedToolbarBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items.ToolbarItem

class ToolbarHolder(itemView: View): Holder(itemView) {

    // View binding for marked toolbar view.
    private val binding: CardAdapterMarkedToolbarBinding = CardAdapterMarkedToolbarBinding.bind(itemView)

    // Current item use for view holder.
    private lateinit var item: ToolbarItem

    override fun draw(item: Item) {
        if(item !is ToolbarItem)
            // A non-ToolbarItem throws, so the adapter must map only TOOLBAR rows to this holder.
            throw RuntimeException("Неверный тип приведения в ToolbarItem.")
        this.item = item

        drawTitle()
    }

    private fun drawTitle() {
        if(item.hasTitle()) {
            binding.title.text = item.title()
            binding.title.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }

        // The subtitle is hidden on every draw, whatever the item holds.
        binding.subTitle.visibility = View.GONE
    }

}
