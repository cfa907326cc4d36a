/*
 * Adapter for same-type lists that may also hold one marked toolbar row. It adds the toolbar
 * layout to the view-type and holder mappings and finds that row with searchBy. update builds a
 * new toolbar item and writes it over the found row, so it replaces the row rather than adding
 * one.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base

import android.view.ViewGroup

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders.BaseHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders.MarkedToolbarHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.BaseItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.MarkedToolbarItem

abstract class ListingMarkedToolbarAdapter : SameTypeAdapter() {

    override fun getItemViewType(position: Int): Int =
        when (dataSet[position]) {
            is MarkedToolbarItem -> R.layout.card_adapter_marked_toolbar
            else -> super.getItemViewType(position)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder =
        when (viewType) {
            R.layout.card_adapter_marked_toolbar -> MarkedToolbarHolder(parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }

    fun update(
        title: String,
        subTitle: String,
        markerSettings: MarkedToolbarItem.MarkerSettings = MarkedToolbarItem.MarkerSettings()
    ) {
        val item = MarkedToolbarItem(title, subTitle, markerSettings)
        val index =
            try {
                searchBy(R.layout.card_adapter_marked_toolbar).first
            } catch (e: NotFoundAdapterItemException) {
                // When no toolbar is present, the new toolbar overwrites whatever item is at index
                // 0 instead of being inserted.
                0
            }
        dataSet[index] = item
        notifyItemChanged(index)
    }

    override fun searchBy(layoutId: Int): Pair<Int, BaseItem> {
        // Asked for the toolbar layout, this returns the first MarkedToolbarItem in list order.
        // Any other id, or no match, goes to the base lookup, which throws.
        dataSet.forEachIndexed { i, item ->
            if (layoutId == R.layout.card_adapter_marked_toolbar && item is MarkedToolbarItem)
                return Pair(i, item)
        }
        return super.searchBy(layoutId)
    }

}
