/*
 * Shows a list of balance operations in a RecyclerView, ending with one blank row. update rebuilds
 * the dataset as one ItemOperation per model followed by a plain Item. getItemViewType exposes
 * each item's Type value, onCreateViewHolder maps that value back to inflate either an operation
 * row or an empty row, and onBindViewHolder hands the item to its holder. setOnClickListener must
 * run before any operation row is created, because the listener is passed into each
 * HolderOperation.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperationModel
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.adapter.holder.Holder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.adapter.holder.HolderOperation
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.adapter.item.ItemOperation

class BalanceHistoryAdapter : RecyclerView.Adapter<Holder>() {

    private val dataset = arrayListOf<Item>()
    /**
     * Being lateinit, reading it before setOnClickListener throws
     * UninitializedPropertyAccessException inside onCreateViewHolder.
     */
    private lateinit var onClickListener: View.OnClickListener

    override fun getItemViewType(position: Int): Int {
        return dataset[position].getType().value
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): Holder {
        // An unrecognised view type falls back to EMPTY through fromInt, so it gets the empty
        // layout.
        val type = Item.Type.fromInt(viewType)
        return when (type) {
            Item.Type.OPERATION -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.aa_item_balance_history_operation, parent, false)
                HolderOperation(view, onClickListener)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.aa_item_empty, parent, false)
                Holder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(dataset[position])
    }

    fun update(history: List<BalanceOperationModel>) {
        if (dataset.isNotEmpty()) {
            dataset.clear()
        }

        for (item in history) {
            dataset.add(ItemOperation(item))
        }
        // The trailing blank item is always added, so an empty history still gives an item count
        // of 1.
        dataset.add(Item())
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        onClickListener = listener
    }

}
