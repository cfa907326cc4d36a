/*
 * Shows a list of fines in a RecyclerView, with an optional header row and a plain Item row at the
 * end. The update methods rebuild dataset as a whole, while the selection methods change items in
 * place and notify only the rows they touched. Both listeners must be set through the two setters
 * before the RecyclerView creates holders, because onCreateViewHolder passes the lateinit fields
 * to them.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.holder.Holder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.holder.HolderCabinetEntrance
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.holder.HolderFine
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.holder.HolderSelectAllFines
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.item.ItemCabinetEntrance
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.item.ItemFine
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.item.ItemSelectAllFines

class FinesAdapter : RecyclerView.Adapter<Holder>() {

    /**
     * Row models in display order; a position in this list is the adapter position.
     */
    private val dataset = arrayListOf<Item>()

    private lateinit var onClickListener: View.OnClickListener
    private lateinit var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener

    override fun getItemCount() = dataset.size

    /**
     * The view type is the numeric value of the item's kind, which onCreateViewHolder turns back
     * into Item.What.
     */
    override fun getItemViewType(position: Int) = dataset[position].what().value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (Item.What.fromInt(viewType)) {
        Item.What.FINE -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.aa_item_fines_fine, parent, false)
            HolderFine(view, onClickListener, onCheckedChangeListener)
        }
        Item.What.SELECT_ALL -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.aa_item_fines_select_all, parent, false)
            HolderSelectAllFines(view, onCheckedChangeListener)
        }
        Item.What.CABINET_ENTRANCE -> {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.aa_item_fines_cabinet_entrance, parent, false)
            HolderCabinetEntrance(view, onClickListener)
        }
        else -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.aa_item_empty, parent, false)
            Holder(view)
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(dataset[position])
    }

    /**
     * The anonymous list has the cabinet entrance row first, then fines without selection, then a
     * plain Item last. Neither this method nor updateAsListAuthorized notifies the adapter, so the
     * caller must do that after rebuilding.
     */
    fun updateAsListAnonymous(type: EFine.Type, list: List<EFine>) {
        if (dataset.isNotEmpty()) {
            dataset.clear()
        }
        dataset.add(ItemCabinetEntrance())
        updateList(false, type, list)
    }

    fun updateAsListAuthorized(type: EFine.Type, list: List<EFine>) {
        if (dataset.isNotEmpty()) {
            dataset.clear()
        }
        // The select-all row and per-fine selection appear only with at least two fines; a single
        // fine gives just that fine plus the plain Item.
        if (list.size > 1) dataset.add(ItemSelectAllFines())
        updateList(list.size > 1, type, list)
    }

    private fun updateList(needSelections: Boolean, type: EFine.Type, list: List<EFine>) {
        list.forEach {
            dataset.add(ItemFine(it, type).also { i -> i.isNeedSelection = needSelections })
        }
        dataset.add(Item())
    }

    /**
     * Updates only the first select-all row and redraws that position; the fines themselves are
     * left unchanged.
     */
    fun updateAllSelection(selected: Boolean) {
        if (dataset.isEmpty()) return
        for (index in dataset.indices) {
            when (val notes = dataset[index]) {
                is ItemSelectAllFines -> {
                    notes.isSelected = selected
                    notifyItemChanged(index)
                    break
                }
                else -> {
                    continue
                }
            }
        }
    }

    fun updateSelectionForAll(selected: Boolean) {
        if (dataset.isEmpty()) return
        // These hold the first and last fine positions; both stay -1 when there is no fine, and
        // then nothing is notified.
        var minPos = -1
        var maxPos = -1
        for (index in dataset.indices) {
            when (val fine = dataset[index]) {
                is ItemFine -> {
                    if (minPos == -1) minPos = index
                    fine.setSelected(selected)
                    maxPos = index
                }
            }
        }
        // One range covers all fines because updateList adds them next to each other. For example,
        // select-all, three fines and a plain Item give minPos 1 and maxPos 3, so 3 rows are
        // redrawn from position 1.
        if (minPos != -1 && maxPos != -1) notifyItemRangeChanged(minPos, maxPos - minPos + 1)
    }

    fun updateSelectionByFine(fine: EFine, selected: Boolean) {
        if (dataset.isEmpty()) return
        for (index in dataset.indices) {
            when (val item = dataset[index]) {
                is ItemFine -> {
                    // Matching uses EFine equality through ==, and only the first match is
                    // updated.
                    if (item.fine == fine) {
                        item.setSelected(selected)
                        notifyItemChanged(index)
                        break
                    }
                }
            }
        }
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun setOnCheckChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener
    }

}
