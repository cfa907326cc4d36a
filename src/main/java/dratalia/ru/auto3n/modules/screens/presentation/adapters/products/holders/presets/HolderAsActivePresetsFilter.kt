/*
 * Shows the active presets filter card, with the name as the title and the values as the subtitle;
 * each is hidden when absent. The clear button and the presets block both send clicks to the one
 * listener from the constructor, so that listener has to tell the two views apart.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.presets

import android.view.View

import dratalia.ru.auto3n.databinding.CardAdapterFilterPresetsActiveBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsPresetsFilter

class HolderAsActivePresetsFilter(
    itemView: View,
    onClickListener: View.OnClickListener
) : HolderAsPresetsFilter(itemView, onClickListener) {

    private val binding = CardAdapterFilterPresetsActiveBinding.bind(itemView)
    private lateinit var item: ItemAsPresetsFilter

    /**
     * Listeners are attached once per holder rather than on every draw, because the views are
     * reused across items.
     */
    init {
        binding.clearPresets.setOnClickListener(onClickListener)
        binding.presetsBlock.setOnClickListener(onClickListener)
    }

    override fun draw(item: Item) {
        // Items of another type are ignored silently, and the views keep whatever was drawn last.
        if (item !is ItemAsPresetsFilter) return
        this.item = item

        initTitle()
        initSubTitle()
    }

    /**
     * Visibility is set on both branches because a reused view may still carry the state of a
     * previous item.
     */
    private fun initTitle() {
        if (!item.hasName()) {
            binding.presetsTitle.visibility = View.GONE
        } else {
            binding.presetsTitle.text = item.getName()
            binding.presetsTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Like the title, the subtitle is hidden when the item has no values, so an empty row takes no
     * space.
     */
    private fun initSubTitle() {
        if (!item.hasValues()) {
            binding.presetsSubTitle.visibility = View.GONE
        } else {
            binding.presetsSubTitle.text = item.getValues()
            binding.presetsSubTitle.visibility = View.VISIBLE
        }
    }
}
