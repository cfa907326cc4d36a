/*
 * Feeds VehicleData rows to a RecyclerView, inflating a cell binding per holder and passing each
 * row plus one shared click listener to VehicleTechInfoViewHolder.bind.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.VehicleTechInfoCellBinding

class VehicleTechInfoAdapter : RecyclerView.Adapter<VehicleTechInfoViewHolder>() {
    private lateinit var data: List<VehicleData>
    /**
     * Must be set through setClickListener before any bind runs, since onBindViewHolder reads it
     * without a check.
     */
    private lateinit var clickListener: View.OnClickListener

    fun setVehicleData(vehicleData: List<VehicleData>) {
        data = vehicleData
        // Refreshes the whole list at once; no per-item difference is computed.
        notifyDataSetChanged()
    }

    fun setClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleTechInfoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = VehicleTechInfoCellBinding.inflate(inflater, parent, false)
        return VehicleTechInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VehicleTechInfoViewHolder, position: Int) {
        holder.bind(data[position], clickListener)
    }


    override fun getItemCount(): Int {
        // Reports zero until setVehicleData has run, so no bind happens before data exists.
        return if (this::data.isInitialized) data.size else 0
    }
}
