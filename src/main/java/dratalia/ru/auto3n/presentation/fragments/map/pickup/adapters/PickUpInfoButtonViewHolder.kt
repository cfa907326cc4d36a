/*
 * Binds a phone-number row: it shows the number and stores it in the row's root tag, which the
 * click listener set in AdapterPickUpInfo reads back when the row is tapped.
 */
package dratalia.ru.auto3n.presentation.fragments.map.pickup.adapters

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.ViewDeliveryPointInfoBottomSheetPhoneBinding
import dratalia.ru.auto3n.presentation.fragments.map.pickup.models.PickUpInfoField

class PickUpInfoButtonViewHolder(private val binding: ViewDeliveryPointInfoBottomSheetPhoneBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: PickUpInfoField.PhoneButton) {
        with(binding) {
            root.tag = item.phone
            idViewDeliveryPointPageFragmentPhoneText.text = item.phone
        }
    }

}
