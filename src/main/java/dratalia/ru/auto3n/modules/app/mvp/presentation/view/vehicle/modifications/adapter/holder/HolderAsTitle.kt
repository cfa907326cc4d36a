/*
 * Shows a title row's text in a fixed colour, or hides the row's title view when the text is
 * empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.holder

import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaItemTitleBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item.ItemAsTitle

class HolderAsTitle(itemView: View) : Holder(itemView) {

    private var _binding: AaItemTitleBinding? = null
    private val binding get() = _binding!!

    init {
        _binding = AaItemTitleBinding.bind(itemView)
    }

    override fun bind(data: Item) {
        if (data !is ItemAsTitle) return
        val title = data.getTitle()
        if (title.isNotEmpty()) {
            binding.title.text = title
            binding.title.setTextColor(
                itemView.context.resources.getColor(
                    R.color.c_text_04
                )
            )
            binding.title.visibility = View.VISIBLE
        } else {
            // Holders are recycled, so both branches set visibility. Otherwise a title hidden by
            // an earlier bind would stay hidden.
            binding.title.visibility = View.GONE
        }
    }
}
