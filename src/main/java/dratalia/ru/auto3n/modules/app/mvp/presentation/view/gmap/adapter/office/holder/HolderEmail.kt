/*
 * Renders an email row and hands taps on its button to the adapter's click listener, with the
 * address stored in the button's tag.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder

import android.view.View
import dratalia.ru.auto3n.databinding.AaItemOfficeEmailBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemEmail

class HolderEmail(itemView: View) : Holder(itemView) {

    private var _binding: AaItemOfficeEmailBinding? = null
    private val binding get() = _binding!!

    private lateinit var data: ItemEmail

    init {
        _binding = AaItemOfficeEmailBinding.bind(itemView)
    }


    override fun bind(data: Item) {
        if(data is ItemEmail) this.data = data

        binding.email.text = this.data.getEmail()
        // The tag holds the address as a plain String, so the click listener can read which
        // address was tapped from the clicked view.
        binding.btnEmail.tag = this.data.getEmail().toString()
    }

    override fun bindListeners(onClickListener: View.OnClickListener) {
        binding.btnEmail.setOnClickListener(onClickListener)
    }

}
