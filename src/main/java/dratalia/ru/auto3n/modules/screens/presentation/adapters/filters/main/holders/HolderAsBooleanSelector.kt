/*
 * Shows one boolean filter as a tappable row with a name and a selected marker. bind stores the
 * filter as the tag of the tappable view. The click handler, set up once at construction, flips
 * that tag's state before passing the view to the shared listener, so the listener already sees
 * the new value. Rows whose filter is locked are disabled and greyed.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders

import android.view.View

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterFilterBooleanAsSelectorBinding
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsBoolean
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.ItemAsBoolean

class HolderAsBooleanSelector(
    itemView: View,
    onClickListener: View.OnClickListener
) : Holder(itemView) {

    //region [Fields]

    private var data: ItemAsBoolean? = null

    private var _binding: CardAdapterFilterBooleanAsSelectorBinding? =
        CardAdapterFilterBooleanAsSelectorBinding.bind(itemView)

    private val binding: CardAdapterFilterBooleanAsSelectorBinding
        get() = _binding!!

    //endregion

    //region [Lifecycle]

    init {
        // The filter is read from the view's tag, so a click before bind has set the tag would
        // fail the cast.
        binding.variant.setOnClickListener { view ->
            (view.tag as FilterAttributeAsBoolean).state = !(view.tag as FilterAttributeAsBoolean).state
            onClickListener.onClick(view)
        }
    }

    //endregion

    //region [Bind data]

    override fun bind(data: Item) {
        if (data !is ItemAsBoolean) return
        this.data = data

        val filter = data.filter

        binding.variant.tag = filter
        binding.name.text = filter.name
        if (filter.state) {
            binding.selected.visibility = View.VISIBLE
        } else {
            binding.selected.visibility = View.GONE
        }
        // Both branches set the enabled state and the text color because a recycled holder keeps
        // whatever the previous item left.
        if (filter.isLocked()) {
            itemView.isEnabled = false
            binding.name.isEnabled = false
            binding.name.setTextColor(itemView.context.getColor(R.color.color_text_05))
        } else {
            binding.name.isEnabled = true
            binding.name.setTextColor(itemView.context.getColor(R.color.color_text_01))
            itemView.isEnabled = true
        }
    }

    //endregion
}
