/*
 * Shows one selectable vehicle row: bind loads the image with Glide, fills name, code and a garage
 * flag from an ItemAsVehicle, restores the radio state and tags both clickable views with the
 * vehicle. Clicks on the row and on the radio reach the shared listener, which can read the
 * vehicle from the clicked view's tag.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.holder

import android.text.SpannedString
import android.view.View
import android.widget.RadioButton
import com.bumptech.glide.Glide
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaItemVehicleToSelectionBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.item.ItemAsVehicle

class HolderAsVehicle(itemView: View, onClickListener: View.OnClickListener) : Holder(itemView) {

    private lateinit var data: ItemAsVehicle
    private var _binding: AaItemVehicleToSelectionBinding? = null
    private val binding get() = _binding!!

    init {
        _binding = AaItemVehicleToSelectionBinding.bind(itemView)
        binding.vehicle.setOnClickListener(onClickListener)
        binding.selection.setOnClickListener {
            // The radio's checked state is written into the item before the listener runs, so
            // later rebinds show it.
            data.isSelected = (it as RadioButton).isChecked
            onClickListener.onClick(it)
        }
    }

    override fun bind(data: Item) {
        if (data !is ItemAsVehicle) return
        this.data = data
        Glide
            .with(itemView.context)
            .load(this.data.getImage())
            .placeholder(R.drawable.ic_car_photo_empty)
            .into(binding.icon)
        binding.name.text = SpannedString(this.data.vehicle.formattedVehicleName())
        binding.code.text = SpannedString(this.data.code.code)
        if (this.data.isInGarage()) {
            binding.garageFlag.visibility = View.VISIBLE
        } else {
            binding.garageFlag.visibility = View.GONE
        }
        // The checked state comes from the item, not the view, because a recycled row keeps the
        // previous row's radio state.
        binding.selection.isChecked = this.data.isSelected
        binding.vehicle.tag = this.data.vehicle
        binding.selection.tag = this.data.vehicle
    }
}
