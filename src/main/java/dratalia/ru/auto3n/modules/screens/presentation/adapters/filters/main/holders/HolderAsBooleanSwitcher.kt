/*
 * Shows one boolean filter as a checkable switch whose label, checked state and enabled state come
 * from the filter. Unlike the selector row, the click handler does not change the filter itself.
 * It only passes the switch, tagged with its filter in bind, to the shared listener, which has to
 * read and apply the new value.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders

import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterFilterBooleanAsSwitcherBinding
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttribute
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.ItemAsBoolean

class HolderAsBooleanSwitcher(
    itemView: View,
    onClickListener: View.OnClickListener
) : Holder(itemView) {

    //region [Fields]


    private var _binding: CardAdapterFilterBooleanAsSwitcherBinding? =
        CardAdapterFilterBooleanAsSwitcherBinding.bind(itemView)

    private val binding: CardAdapterFilterBooleanAsSwitcherBinding
        get() = _binding!!

    //endregion

    //region [Lifecycle]

    init {
        binding.checker.setOnClickListener { view ->
            onClickListener.onClick(view)
        }
    }

    //endregion

    //region [Bind data]

    override fun bind(data: Item) {
        if (data !is ItemAsBoolean) return

        val filter = data.filter
        // Filters styled as main or promotion get the bold text style; all others get the regular
        // one.
        if (data.filter.style == FilterAttribute.Style.AS_MAIN || data.filter.style == FilterAttribute.Style.AS_PROMOTION) {
            binding.checker.setTextAppearance(R.style.Roboto_Bold)
        } else {
            binding.checker.setTextAppearance(R.style.Roboto)
        }
        binding.checker.tag = filter
        binding.checker.text = filter.name
        binding.checker.isChecked = filter.state

        // Locked filters disable both the row and the switch and use the dimmer text color. The
        // other branch restores all three, which a recycled holder needs.
        if (filter.isLocked()) {
            itemView.isEnabled = false
            binding.checker.isEnabled = false
            binding.checker.setTextColor(itemView.context.getColor(R.color.color_text_05))
        } else {
            binding.checker.isEnabled = true
            binding.checker.setTextColor(itemView.context.getColor(R.color.color_text_01))
            itemView.isEnabled = true
        }
    }

    //endregion
}
