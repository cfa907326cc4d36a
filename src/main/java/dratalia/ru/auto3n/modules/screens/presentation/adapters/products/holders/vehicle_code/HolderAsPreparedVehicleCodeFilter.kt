/*
 * Shows the prepared vehicle code filter card with a vehicle image, a name and a code. The
 * select-car and apply-VIN-filter buttons send clicks to one listener. draw stores the item, loads
 * the image through Glide, and then fills or hides each text field.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.vehicle_code

import android.view.View

import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.CardAdapterFilterVehicleCodePreparedBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsVehicleCodeFilter

class HolderAsPreparedVehicleCodeFilter(
    itemView: View,
    onClickListener: View.OnClickListener
) : HolderAsVehicleCodeFilter(itemView, onClickListener) {

    private val binding = CardAdapterFilterVehicleCodePreparedBinding.bind(itemView)
    private lateinit var item: ItemAsVehicleCodeFilter

    /**
     * Both buttons share the same listener, which has to tell them apart by the clicked view.
     */
    init {
        binding.selectCar.setOnClickListener(onClickListener)
        binding.applyVinFilter.setOnClickListener(onClickListener)
    }

    override fun draw(item: Item) {
        // Other item types are ignored, and whatever was last drawn stays visible.
        if (item !is ItemAsVehicleCodeFilter) return
        this.item = item

        initImage()
        initDescription()
    }

    private fun initImage() {
        if (item.hasImage()) {
            // The spinner is created and started for each load so it animates while the image is
            // fetched. The 5f stroke and 50f radius are pixel values.
            val circularProgressDrawable = CircularProgressDrawable(itemView.context).apply {
                strokeWidth = 5f
                centerRadius = 50f
                start()
            }
            // If the load fails, the no-photo drawable is shown. Glide also cancels any earlier
            // request on this ImageView, so a slow image from a previous item cannot overwrite
            // this one.
            Glide.with(itemView).load(item.getImage()).placeholder(circularProgressDrawable)
                .error(R.drawable.ic_car_no_photo).into(binding.icon)
        } else {
            // Items without an image still load through Glide rather than setting the drawable
            // directly, which clears any earlier request on the reused view.
            Glide.with(itemView).load(R.drawable.ic_car_no_photo).into(binding.icon)
        }
    }

    private fun initDescription() {
        if (item.hasName()) {
            binding.name.text = item.getName()
            binding.name.visibility = View.VISIBLE
        } else binding.name.visibility = View.GONE

        // The code is shown only when present, regardless of whether the name is shown.
        if (item.hasCode()) {
            binding.code.text = item.getCode()
            binding.code.visibility = View.VISIBLE
        } else binding.code.visibility = View.GONE
    }
}
