/*
 * Inflates a full-width radio-line card whose single switcher view carries both the text and the
 * selected state of a RadioLineItem. Taps on the switcher, not on the whole row, are reported to
 * the adapter listener with the item id and adapter position.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterRadioLineContentBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.BaseAdapter
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.BaseItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.RadioLineItem

/** Создание и функционирование элемента, представляющего
 *  собой содержимое одной строки ячейки во всю ширину родителя
 */
class RadioLineHolder(parent: ViewGroup, private val onItemClickListener: BaseAdapter.OnItemClickListener) :
        BaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_radio_line_content, parent,false)) {

    private val binding = CardAdapterRadioLineContentBinding.bind(itemView)
    private lateinit var data: RadioLineItem

    override fun draw(item: BaseItem) {
        if (item !is RadioLineItem)
            return

        data = item

        drawText()
        drawActive()

        binding.switcher.tag = data.id
        // The id is read back from the tag with an Int cast. Because the listener is a lambda,
        // taps bypass BaseHolder's click interval.
        binding.switcher.setOnClickListener { view -> onItemClickListener.onSingleItemClick(view, view.tag as Int, adapterPosition) }
    }

    /**
     * Without text the whole switcher is hidden, so the row shows nothing tappable.
     */
    private fun drawText() {
        if (data.hasText()) {
            binding.switcher.text = data.text
            binding.switcher.visibility = View.VISIBLE
        }
        else
            binding.switcher.visibility = View.GONE
    }

    private fun drawActive() {
        // The state is set from the item on every draw, so a recycled row never keeps the previous
        // item's selection.
        binding.switcher.isSelected = data.selected
    }
}
