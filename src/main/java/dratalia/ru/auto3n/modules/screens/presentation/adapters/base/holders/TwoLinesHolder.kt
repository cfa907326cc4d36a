/*
 * Inflates a full-width card with a title line and a subtitle line, each shown with its text or
 * hidden with GONE according to the TwoLinesItem. Taps on the whole row are forwarded to the
 * adapter listener with the item id and adapter position.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterTwoLinesContentBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.BaseAdapter
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.BaseItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.TwoLinesItem

/** Создание и функционирование элемента, представляющего
 *  собой содержимое двух строк ячейки во всю ширину родителя
 */
class TwoLinesHolder(parent: ViewGroup, private val onItemClickListener: BaseAdapter.OnItemClickListener) :
        BaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_adapter_two_lines_content, parent,false)) {

    private val binding = CardAdapterTwoLinesContentBinding.bind(itemView)
    private lateinit var data: TwoLinesItem

    override fun draw(item: BaseItem) {
        // Items of any other type return early, leaving the previous content, tag and listener in
        // place.
        if (item !is TwoLinesItem)
            return

        data = item

        drawTitle()
        drawSubTitle()

        // The tag carries the id to the listener, which casts it back to Int. Because the listener
        // is a lambda, BaseHolder's click interval does not apply.
        itemView.tag = data.id
        itemView.setOnClickListener { view -> onItemClickListener.onSingleItemClick(view, view.tag as Int, adapterPosition) }
    }

    private fun drawTitle() {
        if (data.hasTitle()) {
            binding.title.text = data.title
            binding.title.visibility = View.VISIBLE
        }
        else
            binding.title.visibility = View.GONE
    }

    private fun drawSubTitle() {
        if (data.hasSubTitle()) {
            binding.subTitle.text = data.subTitle
            binding.subTitle.visibility = View.VISIBLE
        }
        else
            binding.subTitle.visibility = View.GONE
    }
}
