/*
 * Shows a list of vehicle modification groups, one row per group labelled with its brand, and
 * passes taps on a row to an optional listener. Callers hand a list to submitList, and DiffUtil
 * compares it against the current one through the nested callback. For each visible row the
 * adapter inflates a binding once and rebinds it with the item's brand and a click handler.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.VehicleCodeGroupSelection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.databinding.ItemVehicleGroupSelectionBinding
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroup

class VehicleCodeGroupSelectionAdapter: ListAdapter<VehicleModificationGroup, VehicleCodeGroupSelectionAdapter.VehicleCodeGroupSelectionHolder>(VehcileGroupSeelctionDiffCallback){

    var onClickListener: OnClickListener? = null

    /**
     * Both checks use plain equality, so an item whose value changes is treated as one item
     * removed and another inserted, not as one item updated in place.
     */
    object VehcileGroupSeelctionDiffCallback: DiffUtil.ItemCallback<VehicleModificationGroup>() {
        override fun areItemsTheSame(
            oldItem: VehicleModificationGroup,
            newItem: VehicleModificationGroup
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: VehicleModificationGroup,
            newItem: VehicleModificationGroup
        ): Boolean {
            return oldItem == newItem
        }

    }

    /**
     * Keeps the generated binding so rebinding can reach groupName without calling findViewById.
     */
    class VehicleCodeGroupSelectionHolder(val binding: ItemVehicleGroupSelectionBinding): RecyclerView.ViewHolder(binding.root)

    interface OnClickListener {

        fun onClick(group: VehicleModificationGroup)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VehicleCodeGroupSelectionHolder {
        val binding = ItemVehicleGroupSelectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return VehicleCodeGroupSelectionHolder(binding)
    }

    override fun onBindViewHolder(holder: VehicleCodeGroupSelectionHolder, position: Int) {
        val item = getItem(position)
        holder.binding.groupName.text = item.brand
        // The listener is looked up when the tap happens, not when the row is bound, so a listener
        // set later still gets taps, and a null listener makes taps do nothing.
        holder.binding.root.setOnClickListener {
            onClickListener?.onClick(item)
        }
    }
}
