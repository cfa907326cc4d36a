/*
 * Binds one filter variant row. It shows the variant's value, and it shows a selection mark when
 * the variant is among the filter's activated ones. The row is enabled or disabled depending on
 * whether the filter is locked. The variant is stored as the clickable view's tag so the shared
 * click listener can tell which variant was tapped.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.child.holders

import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterFilterBooleanAsSelectorBinding
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterVariant
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.child.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.child.items.ItemAsVariant

class HolderAsVariant(itemView: View, private val onClickListener: View.OnClickListener) :
    Holder(itemView) {

    private var _binding: CardAdapterFilterBooleanAsSelectorBinding? =
        CardAdapterFilterBooleanAsSelectorBinding.bind(itemView)
    private val binding: CardAdapterFilterBooleanAsSelectorBinding get() = _binding!!

    init {
        // The listener is attached once per holder. Because rows are recycled, the tag set in bind
        // is what identifies the current variant.
        binding.variant.setOnClickListener { view: View -> onClickListener.onClick(view) }
    }

    override fun bind(data: Item) {
        // Items of other kinds leave the row unchanged.
        if (data !is ItemAsVariant) {
            return
        }
        val filter = data.filter
        val variant = data.variant
        binding.name.text = variant.value
        if (checkSelection(filter, variant)) {
            binding.selected.visibility = View.VISIBLE
        } else {
            binding.selected.visibility = View.GONE
        }
        binding.variant.tag = variant
        // A locked filter disables the row, so taps do not reach the click listener, and it
        // switches the name to another text colour.
        if (filter.isLocked()) {
            binding.variant.isEnabled = false
            binding.variant.isEnabled = false
            binding.name.setTextColor(itemView.context.getColor(R.color.color_text_05))
        } else {
            binding.variant.isEnabled = true
            binding.name.setTextColor(itemView.context.getColor(R.color.color_text_01))
            binding.variant.isEnabled = true
        }
    }

    private fun checkSelection(
        filter: FilterAttributeAsMultiple,
        variant: FilterVariant
    ): Boolean {
        for (activeVariant in filter.activated) {
            // A variant counts as selected only if an activated entry has the same id and also
            // passes equals with it.
            if (activeVariant.id == variant.id && activeVariant == variant) {
                return true
            }
        }
        return false
    }

}
