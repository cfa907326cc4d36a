/*
 * Appends items built by the subclass's buildItem from (id, data) pairs. The second value of each
 * pair must be non-null, or insert throws.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base

import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.BaseItem

abstract class SameTypeAdapter : BaseAdapter() {

    open fun insert(items: List<Pair<Int, Any?>>) {
        val pos = dataSet.size
        dataSet.addAll(items.map { buildItem(it.first, it.second!!) })
        // The range starts at the old size, so two items added to a list of three are reported at
        // positions 3 and 4.
        notifyItemRangeInserted(pos, items.size)
    }

    protected abstract fun buildItem(id: Int, data: Any): BaseItem

}
