/*
 * Feeds a RecyclerView of vehicle choices: update rebuilds a flat list of a heading, one row per
 * vehicle and a trailing empty row, and each item's type picks one of three holders. The radio
 * state lives on each ItemAsVehicle, and select clears it on other rows and redraws only those.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.holder.Holder
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.holder.HolderAsTitle
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.holder.HolderAsVehicle
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.item.ItemAsTitle
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.item.ItemAsVehicle

/**
 * The listener is passed to each HolderAsVehicle when it is created, so replacing it later reaches
 * only holders created afterwards.
 */
class VehiclesAdapter(private var onClickListener: View.OnClickListener): RecyclerView.Adapter<Holder>() {

    private val dataset = ArrayList<Item>()

    override fun getItemCount(): Int = dataset.size

    override fun getItemViewType(position: Int): Int {
        // The type's integer value becomes the view type, which onCreateViewHolder turns back with
        // Item.Type.fromInt.
        return dataset[position].getType().value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return when (Item.Type.fromInt(viewType)) {
            Item.Type.TEXT -> {
                HolderAsTitle(LayoutInflater.from(parent.context)
                    .inflate(R.layout.aa_item_title, parent, false))
            }
            Item.Type.VEHICLE -> {
                HolderAsVehicle(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.aa_item_vehicle_to_selection, parent, false),
                    onClickListener)
            }
            else -> {
                // Any type other than TEXT or VEHICLE gets the base Holder, whose bind does
                // nothing.
                Holder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.aa_item_empty, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data: Item = dataset[position]
        holder.bind(data)
    }

    /**
     * Every vehicle row shares the same code; three vehicles give heading at 0, vehicles at 1 to 3
     * and the empty row at 4.
     */
    fun update(code: Code, vehicles: List<EVehicle>) {
        if (dataset.isNotEmpty()) {
            dataset.clear()
        }
        dataset.add(ItemAsTitle("Уточните марку автомобиля"))
        for (vehicle in vehicles) {
            dataset.add(ItemAsVehicle(code, vehicle))
        }
        // Trailing empty item
        dataset.add(Item())
        notifyDataSetChanged()
    }

    fun updateAt(position: Int) {
        if (dataset.isEmpty()) {
            return
        }
        // Positions outside the list are ignored rather than passed to notifyItemChanged.
        if (position < dataset.size && position >= 0) {
            notifyItemChanged(position)
        }
    }

    fun select(vehicle: EVehicle) {
        if (dataset.isEmpty()) {
            return
        }
        // Deselect every other selected vehicle
        val size = dataset.size
        for (i in 0 until size) {
            val item = dataset[i]
            if (item is ItemAsVehicle) {
                // Only rows for other vehicles still marked selected are cleared and redrawn; the
                // given vehicle's own flag is left as is.
                if (item.isSelected && item.vehicle != vehicle) {
                    item.isSelected = false
                    notifyItemChanged(i)
                }
            }
        }
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }
}
