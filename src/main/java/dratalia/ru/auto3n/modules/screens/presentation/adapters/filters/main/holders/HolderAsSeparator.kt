/*
 * Wraps a separator row of the filter list: the view binding is made once in init, and bind takes
 * a separator item without touching the view, so every separator looks the same.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.FilterSeparatorBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.ItemAsSeparator

public class HolderAsSeparator (
    itemView : View
) : RecyclerView.ViewHolder(itemView)
{
    private val binding : FilterSeparatorBinding

    init {
        binding = FilterSeparatorBinding.bind(itemView)
    }

    /**
     * результат этот класс пока не имеет
     * */
    fun bind(data: ItemAsSeparator) {

        return
    }
}
