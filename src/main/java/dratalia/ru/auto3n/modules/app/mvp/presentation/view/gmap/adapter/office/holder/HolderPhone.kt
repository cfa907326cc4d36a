/*
 * Renders a phone row and hands taps on its call button to the adapter's listener, with the number
 * stored in the button's tag.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder

import android.view.View
import dratalia.ru.auto3n.databinding.AaItemOfficePhoneBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemPhone

class HolderPhone(itemView: View) : Holder(itemView) {

    private var _binding: AaItemOfficePhoneBinding? = null
    private val binding get() = _binding!!

    private lateinit var data: ItemPhone

    init {
        _binding = AaItemOfficePhoneBinding.bind(itemView)
    }


    override fun bind(data: Item) {
        if(data is ItemPhone) this.data = data

        binding.phone.text = this.data.getPhone()
        // Stored as a String so the click listener can read the number from the clicked view; it
        // matches the text shown above.
        binding.btnPhone.tag = this.data.getPhone().toString()
    }


    override fun bindListeners(onClickListener: View.OnClickListener) {
        binding.btnPhone.setOnClickListener(onClickListener)
    }

}
