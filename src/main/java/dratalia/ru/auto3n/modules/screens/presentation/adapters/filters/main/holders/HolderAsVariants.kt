/*
 * Shows a multi-choice filter as a row with its name, a summary of the chosen values and a clear
 * button. bind tags both the clear button and the row with the filter, and both forward clicks
 * unchanged to the shared listener, which must tell them apart by the view. The summary and the
 * clear button appear only when at least one value is activated.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders

import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterFilterVariantsBinding
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.ItemAsVariants

class HolderAsVariants(
    itemView: View,
    private val onClickListener: View.OnClickListener
) : Holder(itemView) {

    //region [Fields]

    private var _binding: CardAdapterFilterVariantsBinding? =
        CardAdapterFilterVariantsBinding.bind(itemView)

    private val binding: CardAdapterFilterVariantsBinding
        get() = _binding!!

    //endregion

    //region [Lifecycle]

    init {
        binding.clear.setOnClickListener { view ->
            onClickListener.onClick(view)
        }
        binding.variants.setOnClickListener { view ->
            onClickListener.onClick(view)
        }
    }

    //endregion

    //region [Bind data]

    override fun bind(data: Item) {
        if (data !is ItemAsVariants) return

        val filter = data.filter

        binding.name.text = filter.name
        if (filter.activated.isNotEmpty()) {
            binding.selected.text = prepareSelected(filter)
            binding.clear.visibility = View.VISIBLE
            binding.selected.visibility = View.VISIBLE
        } else {
            binding.clear.visibility = View.GONE
            binding.selected.visibility = View.GONE
        }
        binding.clear.tag = filter
        binding.variants.tag = filter

        // Locking disables the row and greys the name, but leaves the clear button's enabled state
        // unchanged.
        if (filter.isLocked()) {
            binding.variants.isEnabled = false
            binding.name.isEnabled = false
            binding.name.setTextColor(itemView.context.getColor(R.color.color_text_05))
        } else {
            binding.name.isEnabled = true
            binding.name.setTextColor(itemView.context.getColor(R.color.color_text_01))
            binding.variants.isEnabled = true
        }
    }

    //endregion

    //region [Utils]

    private fun prepareSelected(attribute: FilterAttributeAsMultiple): String {
        // Joins up to three values with commas. With more than three, the third value is followed
        // by a fixed phrase and the count of values left out. For example, five values A to E give
        // "A, B, C и еще 2", and two values give "A, B".
        val builder = StringBuilder()
        val list = attribute.activated.toList()
        for (index in list.indices) {
            val value = list[index].value
            val last = index + 1
            if (last == list.size) {
                builder.append(value)
                // Leave
                break
            }
            if (index >= 2) {
                builder.append(value)
                if (last < list.size) {
                    // remain counts the values after the current one; at index 2 of 5 values it is
                    // 5 - 2 - 1 = 2.
                    val remain = list.size - index - 1
                    builder.append(" и еще ").append(remain)
                    // Leave
                    break
                }
            }
            builder.append(value).append(", ")
        }
        return builder.toString()
    }

    //endregion
}
