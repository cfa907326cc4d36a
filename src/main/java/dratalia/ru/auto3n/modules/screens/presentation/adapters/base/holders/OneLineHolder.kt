/*
 * Inflates a full-width one-line card, shows or hides its text from a OneLineItem, and reports
 * taps to the adapter's listener with the item id and adapter position.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterOneLineContentBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.BaseAdapter
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.BaseItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.OneLineItem

/** Создание и функционирование элемента, представляющего
 *  собой содержимое одной строки ячейки во всю ширину родителя
 */
class OneLineHolder(parent: ViewGroup, private val onItemClickListener: BaseAdapter.OnItemClickListener) :
        BaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_one_line_content, parent,false)) {

    private val binding = CardAdapterOneLineContentBinding.bind(itemView)
    private lateinit var data: OneLineItem

    override fun draw(item: BaseItem) {
        if (item !is OneLineItem)
            return

        data = item

        drawText()

        // The id travels to the listener as the view tag, and the listener casts it back with as
        // Int, which throws unless the tag holds an Int.
        itemView.tag = data.id
        // This replaces any earlier listener on each draw and reads adapterPosition at tap time.
        // Because the listener is a lambda rather than this holder, taps skip BaseHolder's
        // interval check.
        itemView.setOnClickListener { view -> onItemClickListener.onSingleItemClick(view, view.tag as Int, adapterPosition) }
    }

    private fun drawText() {
        if (data.hasText()) {
            binding.text.text = data.text
            binding.text.visibility = View.VISIBLE
        }
        else
            binding.text.visibility = View.GONE
    }
}
