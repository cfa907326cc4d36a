/*
 * Turns one vehicle into a flat list of typed rows for a RecyclerView and keeps that list in step
 * with a search query. update rebuilds the list in this order: a vehicle card, then the title,
 * search field and modification rows when the vehicle has modifications, then a trailing plain
 * Item. filtered keeps every row up to and including the search field and replaces only the rows
 * after it, sending range notifications instead of a full refresh. Each row's type value is its
 * view type, and onCreateViewHolder maps it back to a layout and holder class. The text watcher
 * and click listener are handed to holders only when those holders are created.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicleModification
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.holder.Holder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.holder.HolderAsModification
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.holder.HolderAsSearch
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.holder.HolderAsTitle
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.holder.HolderAsVehicle
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item.ItemAsModification
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item.ItemAsSearch
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item.ItemAsTitle
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item.ItemAsVehicle

class VehicleModificationsAdapter(
    private var watcher: TextWatcher,
    private var onClickListener: View.OnClickListener
) : RecyclerView.Adapter<Holder>() {

    /**
     * Rows in display order. filtered puts a new list object here rather than editing this one in
     * place.
     */
    private var dataset = ArrayList<Item>()

    override fun getItemCount(): Int {
        return dataset.size
    }

    /**
     * The view type is the item's type value, so onCreateViewHolder must be able to map every
     * value produced here back through Item.Type.fromInt.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataset[position]
        return item.type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return when (Item.Type.fromInt(viewType)) {
            Item.Type.TEXT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.aa_item_title, parent, false)
                HolderAsTitle(view)
            }
            Item.Type.SEARCH -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.aa_item_search, parent, false)
                HolderAsSearch(view, watcher)
            }
            Item.Type.VEHICLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.aa_item_vehicle_params, parent, false)
                HolderAsVehicle(view)
            }
            Item.Type.MODIFICATION -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.aa_item_vehicle_modification_params, parent, false)
                HolderAsModification(view, onClickListener)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.aa_item_empty, parent, false)
                Holder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataset[position]
        holder.bind(item)
    }

    /**
     * Clears the list and rebuilds it from the vehicle alone. If the vehicle has no modifications,
     * the list is just the vehicle card plus the trailing Item, and later filtered calls find no
     * search row and do nothing.
     */
    fun update(vehicle: EVehicle) {
        if (dataset.isNotEmpty()) dataset.clear()
        dataset.add(ItemAsVehicle(vehicle))
        val modifications = vehicle.modifications
        if (modifications.isNotEmpty()) {
            dataset.add(ItemAsTitle("Уточните модификацию автомобиля"))
            dataset.add(ItemAsSearch())
            for (modification in modifications)
                dataset.add(ItemAsModification(modification))
        }
        // The trailing plain Item always closes the list, and filtered re-adds it after the new
        // modification rows.
        dataset.add(Item())
        notifyDataSetChanged()
    }

    /**
     * Replaces the modification rows with the given list and passes the query to each new row for
     * highlighting. It leaves the list alone when the list is empty or has no search row.
     */
    fun filtered(query: String, modifications: List<EVehicleModification>) {
        if (dataset.isNotEmpty() == false) return
        val block = indexOfModificationsBlock()
        // indexOfModificationsBlock returns either an index of at least 1 or -1, so this test only
        // checks whether a search row is present.
        if (block > 0) {
            val safe: ArrayList<Item> = ArrayList()
            for (i in dataset.indices) {
                if (i >= block) break
                safe.add(dataset[i])
            }
            // For example, after update with three modifications the list is [vehicle, title,
            // search, m1, m2, m3, trailing] with size 7. block is 3, three rows are kept and
            // oldSize is 4, which counts the three modifications plus the trailing Item.
            val oldSize = dataset.size - safe.size
            for (modification in modifications)
                safe.add(ItemAsModification(modification, query))
            safe.add(Item())
            dataset.clear()
            dataset = safe
            // The removal is reported before the insertion, both starting at block. With one
            // match, 4 rows are removed and 2 are inserted, leaving 5.
            notifyItemRangeRemoved(block, oldSize)
            notifyItemRangeInserted(block, modifications.size + 1)
        }
    }

    // Position right after the search item, where the modification list starts; -1 if absent
    private fun indexOfModificationsBlock(): Int {
        for (i in dataset.indices) {
            val item = dataset[i]
            if (item is ItemAsSearch) return i + 1
        }
        return -1
    }

    /**
     * Holders that already exist keep the watcher or listener they got when created. Only holders
     * made after this call receive the new one.
     */
    fun setTextWatcher(watcher: TextWatcher) {
        this.watcher = watcher
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }
}
