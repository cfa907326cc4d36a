/*
 * Shows a heading row: bind fills the bound title view from an ItemAsTitle in bold with a fixed
 * color, or hides it when the title is empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.holder

import android.graphics.Typeface
import android.view.View
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaItemTitleBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.item.ItemAsTitle

class HolderAsTitle(itemView: View): Holder(itemView) {

    private var _binding: AaItemTitleBinding? = null
    private val binding get() = _binding!!

    init {
        _binding = AaItemTitleBinding.bind(itemView)
    }

    override fun bind(data: Item) {
        // Other item kinds leave the row unchanged.
        if (data !is ItemAsTitle) return
        val title = data.getTitle()
        if (title.isNotEmpty()) {
            binding.title.text = title
            binding.title.setTypeface(binding.title.typeface, Typeface.BOLD);
            binding.title.setTextColor(itemView.resources.getColor(R.color.c_text_04))
            // Visibility is set in both branches because a recycled row may still carry the state
            // of the previous title.
            binding.title.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }
    }
}
