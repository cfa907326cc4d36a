/*
 * Adapter for a screen with a marked toolbar row, a tabbed pager row and trailing empty rows. It
 * extends the base view-type and holder mappings with both layouts, and searchBy finds either row
 * by its layout id. One update overload replaces the toolbar in place. The other puts the pager
 * over an existing pager, or else at the toolbar's position or at the start.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base

import android.view.ViewGroup

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders.BaseHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders.MarkedToolbarHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders.TabbedPagerHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.BaseItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.EmptyItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.MarkedToolbarItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.TabbedPagerItem

class TabbedMarkedToolbarAdapter : BaseAdapter() {

    override fun getItemViewType(position: Int): Int =
        when (dataSet[position]) {
            is TabbedPagerItem -> R.layout.card_adapter_tabbed_pager
            is MarkedToolbarItem -> R.layout.card_adapter_marked_toolbar
            else -> super.getItemViewType(position)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder =
        when (viewType) {
            R.layout.card_adapter_marked_toolbar -> MarkedToolbarHolder(parent)
            R.layout.card_adapter_tabbed_pager -> TabbedPagerHolder(parent)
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
                // If there is no toolbar, the item at index 0 is overwritten.
                0
            }
        dataSet[index] = item
        notifyItemChanged(index)
    }

    fun update(
        adapter: FragmentsAdapter,
        tabs: List<TabbedPagerItem.TabSettings>
    ) {
        val tabbedPagerItem =
            TabbedPagerItem(
                tabs, adapter =
                adapter
            )
        // -1 means no toolbar was found. The empty catch leaves it at -1 so the insert branch
        // falls back to position 0.
        var insertIndex = -1
        try {
            insertIndex = searchBy(R.layout.card_adapter_marked_toolbar).first
        } catch (e: NotFoundAdapterItemException) {
        }
        try {
            val tabbedPagerRecord = searchBy(R.layout.card_adapter_tabbed_pager)
            val index = tabbedPagerRecord.first
            dataSet[index] = tabbedPagerItem
            insertIndex = index
            notifyItemChanged(insertIndex)
        } catch (e: NotFoundAdapterItemException) {
            if (insertIndex < 0) insertIndex = 0
            // Inserting at the toolbar's index puts the pager before the toolbar. [toolbar]
            // becomes [pager, toolbar], and after the next step [pager, toolbar, empty].
            dataSet.add(insertIndex, tabbedPagerItem)
            notifyItemInserted(insertIndex)
        }
        // This runs after both branches, so each call appends one more EmptyItem at the end, even
        // when the pager was only replaced.
        dataSet += EmptyItem
        notifyItemInserted(dataSet.size - 1)
    }

    override fun searchBy(layoutId: Int): Pair<Int, BaseItem> {
        // Scans in list order and returns the first item whose type matches the requested layout
        // id. Unknown ids, or no match, fall through to the base, which throws.
        dataSet.forEachIndexed { i, item ->
            if (layoutId == R.layout.card_adapter_tabbed_pager && item is TabbedPagerItem)
                return Pair(i, item)
            if (layoutId == R.layout.card_adapter_marked_toolbar && item is MarkedToolbarItem)
                return Pair(i, item)
        }
        return super.searchBy(layoutId)
    }

}
