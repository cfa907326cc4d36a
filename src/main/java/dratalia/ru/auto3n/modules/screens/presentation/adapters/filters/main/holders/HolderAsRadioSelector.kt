/*
 * Shows one boolean filter as a radio button labelled with the filter name and checked from its
 * state. The click handler, set up once at construction, passes the button to the shared listener
 * without changing the filter; bind tags the button with its filter. Applying the choice is left
 * to the listener.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders

import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterFilterRadioAsSelectorBinding
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsBoolean
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.ItemAsBoolean

class HolderAsRadioSelector(
    itemView: View,
    onClickListener: View.OnClickListener
) : Holder(itemView) {

    //region [Fields]

    private var _binding: CardAdapterFilterRadioAsSelectorBinding? =
        CardAdapterFilterRadioAsSelectorBinding.bind(itemView)

    private val binding: CardAdapterFilterRadioAsSelectorBinding
        get() = _binding!!

    //endregion

    //region [Lifecycle]

    init {
        binding.radioChecker.setOnClickListener { view ->
            onClickListener.onClick(view)
        }
    }

    //endregion

    //region [Bind data]

    override fun bind(data: Item) {
        if (data !is ItemAsBoolean) return

        val filter: FilterAttributeAsBoolean = data.filter

        binding.radioChecker.tag = filter
        binding.radioChecker.text = filter.name
        binding.radioChecker.isChecked = filter.state

        // Locked filters disable the row and the button and use the dimmer text color. The other
        // branch re-enables both and restores the normal color, so a recycled holder does not stay
        // disabled.
        if (filter.isLocked()) {
            itemView.isEnabled = false
            binding.radioChecker.isEnabled = false
            binding.radioChecker.setTextColor(itemView.context.getColor(R.color.color_text_05))
        } else {
            binding.radioChecker.isEnabled = true
            binding.radioChecker.setTextColor(itemView.context.getColor(R.color.color_text_01))
            itemView.isEnabled = true
        }
    }

    //endregion
}
