/*
 * Binds one vehicle image per banner page, using a placeholder when the URL is empty or the load
 * fails, and forwards taps with the page position to the optional listener.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.slider

import android.content.Context

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.ItemVehicleCardBinding

class VehicleCardAdapter(val context: Context) : BaseBannerAdapter<String>() {
    var onVehicleCardClickListener: OnVehicleCardClickListener? = null

    override fun bindData(holder: BaseViewHolder<String>, image: String, position: Int, pageSize: Int) {
        val binding = ItemVehicleCardBinding.bind(holder.itemView)
        // An empty string skips Glide entirely. A failed load falls back to the same drawable
        // through error().
        if (image.isNotEmpty()) {
            Glide.with(context).load(image).error(R.drawable.ic_no_photo_image).into(binding.vehicleImage)
        } else {
            binding.vehicleImage.setImageDrawable(ContextCompat.getDrawable(binding.vehicleImage.context, R.drawable.ic_no_photo_image))
        }

        // The listener is read on each tap, so while it is null, taps do nothing.
        binding.root.setOnClickListener { onVehicleCardClickListener?.onClick(position) }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_vehicle_card

    interface OnVehicleCardClickListener {
        fun onClick(position: Int)
    }
}
