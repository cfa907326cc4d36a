/*
 * Fills one characteristic cell from a VehicleData row and routes its select-year button to the
 * adapter's shared listener.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.VehicleTechInfoCellBinding

class VehicleTechInfoViewHolder(val binding: VehicleTechInfoCellBinding) : RecyclerView.ViewHolder(binding.root) {


    fun bind(vehicleData: VehicleData, clickListener: View.OnClickListener) {

        binding.attributeName.text = vehicleData.name
        // An empty value hides the value text and gives the button the year prompt label. A
        // non-empty value shows the value with the change label.
        if(vehicleData.value.isNotEmpty()) {
            binding.attributeValue.text = vehicleData.value
            binding.attributeValue.visibility = View.VISIBLE
            binding.selectYear.text = "Изменить"
        }
        else {
            binding.attributeValue.visibility = View.GONE
            binding.selectYear.text = "Укажите год"
        }

        // Visibility is set in both branches so a recycled holder does not keep a previous row's
        // button state.
        if (vehicleData.showBtn) binding.selectYear.visibility = View.VISIBLE
        else binding.selectYear.visibility = View.GONE

        binding.selectYear.setOnClickListener {
            clickListener.onClick(it)
        }
    }
}
