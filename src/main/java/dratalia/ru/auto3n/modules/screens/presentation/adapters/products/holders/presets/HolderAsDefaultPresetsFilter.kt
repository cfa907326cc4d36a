/*
 * Shows the default presets filter card with a name, a warning text and the values. Only the
 * presets block sends clicks to the listener. draw stores the item, then fills the title, the
 * warning and the subtitle in that order; the title and subtitle are hidden when the item lacks
 * them.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.presets

import android.text.SpannedString
import android.view.View

import dratalia.ru.auto3n.databinding.CardAdapterFilterPresetsDefaultBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsPresetsFilter

class HolderAsDefaultPresetsFilter(
    itemView: View,
    onClickListener: View.OnClickListener
) : HolderAsPresetsFilter(itemView, onClickListener) {

    private val binding = CardAdapterFilterPresetsDefaultBinding.bind(itemView)
    private lateinit var item: ItemAsPresetsFilter

    init {
        // The listener is attached once here because the view is reused for later items.
        binding.presetsBlock.setOnClickListener(onClickListener)
    }

    override fun draw(item: Item) {
        // Items that are not ItemAsPresetsFilter are skipped, and earlier content stays on screen.
        if (item !is ItemAsPresetsFilter) return
        this.item = item

        initTitle()
        initWarning()
        initSubTitle()
    }

    private fun initTitle() {
        if (!item.hasName()) {
            binding.presetsTitle.visibility = View.GONE
        } else {
            binding.presetsTitle.text = item.getName()
            binding.presetsTitle.visibility = View.VISIBLE
        }
    }

    private fun initWarning() {
        // Unlike the title and subtitle, the warning is always set and never hidden. SpannedString
        // copies the text and its spans into an immutable value.
        binding.warning.text = SpannedString(item.getWarning())
    }

    private fun initSubTitle() {
        if (!item.hasValues()) {
            binding.presetsSubTitle.visibility = View.GONE
        } else {
            binding.presetsSubTitle.text = item.getValues()
            binding.presetsSubTitle.visibility = View.VISIBLE
        }
    }
}
