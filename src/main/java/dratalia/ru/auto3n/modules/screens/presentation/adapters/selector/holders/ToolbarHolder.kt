/*
 * Binds a ToolbarItem into the card layout. draw checks the item's type and stores the item, then
 * shows or hides the title, subtitle and marker views from the item's data. Any other Item subtype
 * makes draw throw.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.holders

import android.view.View
import dratalia.ru.auto3n.databinding.CardAdapterMarkedToolbarBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.ToolbarItem

class ToolbarHolder(itemView: View) : Holder(itemView) {
    private var binding = CardAdapterMarkedToolbarBinding.bind(itemView)
    /**
     * Assigned at the start of draw and read by the draw helpers, so those helpers must not run
     * before draw has stored an item.
     */
    private lateinit var item: ToolbarItem

    override fun draw(item: Item) {
        if (item is ToolbarItem) {
            this.item = item
            drawTitle()
            drawSubTitle()
            drawGarageAvailability()
        } else {
            throw RuntimeException("Неверный тип приведения в ToolbarItem.")
        }
    }

    /**
     * Both branches set visibility, so a title hidden for one item shows again when a later item
     * drawn into this holder has one.
     */
    private fun drawTitle() {
        if (item.hasTitle()) {
            binding.title.text = item.title()
            binding.title.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }
    }

    private fun drawSubTitle() {
        if (item.hasSubTitle()) {
            binding.subTitle.text = item.subTitle()
            binding.subTitle.visibility = View.VISIBLE
        } else {
            binding.subTitle.visibility = View.GONE
        }
    }

    private fun drawGarageAvailability() {
        if (item.garageAvailable) {
            binding.marker.root.visibility = View.VISIBLE
        } else {
            binding.marker.root.visibility = View.GONE
        }
    }
}
