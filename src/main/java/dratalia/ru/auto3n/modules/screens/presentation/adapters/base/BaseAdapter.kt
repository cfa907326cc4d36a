/*
 * Base RecyclerView adapter that keeps its items in one list and uses layout resource ids as view
 * types. getItemViewType maps an item's class to a layout id, onCreateViewHolder maps that id back
 * to a holder, and onBindViewHolder passes the item at that position to the holder. Subclasses
 * extend both mappings, call super for the rest, and override searchBy to find items by layout id.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.base

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders.BaseHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.holders.EmptyHolder
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.BaseItem
import dratalia.ru.auto3n.modules.screens.presentation.adapters.base.items.EmptyItem

abstract class BaseAdapter : RecyclerView.Adapter<BaseHolder>() {

    /**
     * Subclasses change this list directly, and each change must be followed by the matching
     * notify call.
     */
    protected val dataSet: ArrayList<BaseItem> = arrayListOf()

    interface OnItemClickListener {
        fun onSingleItemClick(v: View?, id: Int, position: Int)
    }

    override fun getItemCount() = dataSet.size

    override fun getItemViewType(position: Int): Int {
        return when (dataSet[position]) {
            is EmptyItem -> R.layout.card_adapter_empty
            else -> TODO("UNKNOWN ADAPTER DATA TYPE")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            R.layout.card_adapter_empty -> EmptyHolder(parent)
            else -> TODO("UNKNOWN ADAPTER HOLDER TYPE")
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) = holder.draw(dataSet[position])

    open fun updateCondition(data: Any): Boolean =
        TODO("NOT IMPLEMENTED YET")

    /**
     * This private sentinel is compared by identity, so a call that passes no data always gives a
     * plain notifyItemChanged.
     */
    private object NoUpdateData

    fun updateAt(position: Int, data: Any = NoUpdateData) {
        // Out-of-range positions are silently ignored: updateAt(3) on a three-item list does
        // nothing.
        if (position < 0 || position >= dataSet.size) return
        if (data === NoUpdateData || updateCondition(data))
            notifyItemChanged(position)
        else TODO("UNKNOWN UPDATE CONDITIONS")
    }

    /**
     * At this level no item is known, so any lookup that reaches it throws the shared exception
     * object.
     */
    open fun searchBy(layoutId: Int): Pair<Int, BaseItem> {
        throw NotFoundAdapterItemException
    }

    fun size() = dataSet.size

    object NotFoundAdapterItemException : Throwable("Разыскиваемый элемент данных не найден в данном адаптере")

}
