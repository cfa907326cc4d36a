/*
 * Binds one boolean filter attribute to a checker whose text is the attribute name and whose
 * checked state mirrors the attribute. A user change writes the new state to the attribute and
 * passes the checker, tagged with that attribute, to the shared listener; locked attributes
 * disable the checker and gray its text.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.FilterSwitcherBinding
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsBoolean
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.ItemAsBoolean

public class HolderAsSwitcher(
    itemView : View,
    onClickListener: View.OnClickListener
) : RecyclerView.ViewHolder(itemView)  {

    private val binding : FilterSwitcherBinding
    val onClickListener : View.OnClickListener

    init {
        binding = FilterSwitcherBinding.bind(itemView)
        this.onClickListener = onClickListener
    }

    fun bind(data: ItemAsBoolean) {

        data.filter.also { filter ->
            binding.checker.tag = filter
            binding.checker.text = filter.name
            // isChecked is set before the listener is replaced, so the previous item's listener
            // may fire here; the isPressed check keeps such programmatic changes from writing
            // state.
            binding.checker.isChecked = filter.state

            binding.checker.setOnCheckedChangeListener { view, isChecked ->

                if (view.isPressed) {
                    filter.state = isChecked
                    (view.tag as FilterAttributeAsBoolean).state = isChecked
                    onClickListener.onClick(view)
                }
            }

            if (filter.isLocked()) {
                itemView.isEnabled = false
                binding.checker.isEnabled = false
                binding.checker.setTextColor(itemView.context.getColor(R.color.gray_emphasized))
            } else {
                binding.checker.isEnabled = true
                binding.checker.setTextColor(itemView.context.getColor(R.color.black))
                itemView.isEnabled = true
            }
        }
    }
}
