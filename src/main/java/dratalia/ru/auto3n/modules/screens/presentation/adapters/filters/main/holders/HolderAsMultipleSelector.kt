/*
 * Binds one boolean filter attribute to a tappable row showing its name, a selection mark when its
 * state is true, and gray or black text for locked or unlocked. A tap flips the attribute's state,
 * then forwards the view to the shared listener, which can read the attribute from the view's tag.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FilterMultipleSelectorBinding
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsBoolean
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.ItemAsBoolean

public class HolderAsMultipleSelector(
    itemView : View,
    onClickListener: View.OnClickListener
) : RecyclerView.ViewHolder(itemView) {

    private val binding : FilterMultipleSelectorBinding
    private var data : ItemAsBoolean? = null

    init {
        binding = FilterMultipleSelectorBinding.bind(itemView)
        // This handler is set once per holder, so it reads the attribute from the tag that bind
        // refreshes instead of capturing one item.
        binding.variant.setOnClickListener { view ->
            (view.tag as FilterAttributeAsBoolean).state = !((view.tag as FilterAttributeAsBoolean).state)
            onClickListener.onClick(view)
        }
    }

    fun bind(data: ItemAsBoolean) {
        this.data = data

        data.filter.also { filter ->
            binding.variant.tag = filter
            binding.name.text = filter.name

            // INVISIBLE keeps the mark's space, so the name does not shift between states.
            if (filter.state)
                binding.selected.visibility = View.VISIBLE
            else
                binding.selected.visibility = View.INVISIBLE

            // Both branches set every property, since a recycled holder keeps whatever its
            // previous item left.
            if (filter.isLocked()) {
                itemView.isEnabled = false
                binding.name.isEnabled = false
                binding.name.setTextColor(itemView.context.getColor(R.color.gray_emphasized))

            } else {
                itemView.isEnabled = true
                binding.name.isEnabled = true
                binding.name.setTextColor(itemView.context.getColor(R.color.black))
            }
        }
    }
}
