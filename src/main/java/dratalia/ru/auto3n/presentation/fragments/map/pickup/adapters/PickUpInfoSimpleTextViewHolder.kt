package dratalia.ru.auto3n.presentation.fragments.map.pickup.adapters

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.ViewDeliveryPointInfoBottomSheetDeliveryBinding
import dratalia.ru.auto3n.presentation.fragments.map.pickup.models.PickUpInfoField

class PickUpInfoSimpleTextViewHolder(private val binding: ViewDeliveryPointInfoBottomSheetDeliveryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: PickUpInfoField.SimpleText) {
        // The title keeps its spans, so markup from the info builder shows as styled text.
        binding.idDelivery.text = item.title
    }
}
