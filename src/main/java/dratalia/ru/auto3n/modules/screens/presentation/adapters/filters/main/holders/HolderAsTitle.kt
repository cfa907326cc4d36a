/*
 * Shows a section heading for the filter list, taking its text from an ItemAsTitle and ignoring
 * any other item.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.holders

import android.view.View

import dratalia.ru.auto3n.databinding.CardAdapterFilterTitleBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items.ItemAsTitle

class HolderAsTitle(itemView: View) : Holder(itemView) {

    //region [Fields]

    private var _binding: CardAdapterFilterTitleBinding? = CardAdapterFilterTitleBinding.bind(itemView)

    private val binding: CardAdapterFilterTitleBinding
        get() = _binding!!

    //endregion

    //region [Bind data]

    override fun bind(data: Item) {
        if (data !is ItemAsTitle) return

        val title = data.getTitle()
        // An empty title hides the view instead of leaving a blank row. Visibility is set in both
        // branches because holders are reused.
        if (title.isNotEmpty()) {
            binding.title.text = title
            binding.title.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }
    }

    //endregion
}
