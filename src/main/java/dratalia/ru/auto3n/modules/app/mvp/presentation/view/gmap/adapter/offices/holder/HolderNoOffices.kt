/*
 * Binds the no-offices row: the city text, a phone label with the phone string as its tag, and
 * either the next or the register view depending on isRegistration. The adapter calls bind first
 * and then bindListeners, which points the phone, next and register views at the adapter's shared
 * click listener.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.holder

import android.view.View
import dratalia.ru.auto3n.databinding.AaItemOfficeEmptyBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item.ItemNoOffices

class HolderNoOffices(itemView: View) : Holder(itemView) {
    private var _binding: AaItemOfficeEmptyBinding? = null
    private val binding get() = _binding!!
    private lateinit var data: ItemNoOffices

    init {
        _binding = AaItemOfficeEmptyBinding.bind(itemView)
    }

    /**
     * data is stored only when it is an ItemNoOffices; every field below is read from the stored
     * item.
     */
    override fun bind(data: Item) {
        if(data is ItemNoOffices)
            this.data = data
        binding.phone.tag = this.data.getPhone().toString()
        binding.text.text = this.data.getCity()
        binding.phone.text = this.data.getPhone()

        if (this.data.isRegistration) {
            binding.next.visibility = View.GONE
            binding.register.visibility = View.VISIBLE
        }
        else {
            binding.next.visibility = View.VISIBLE
            binding.register.visibility = View.GONE
        }
    }

    fun bindListeners(onClickListener: View.OnClickListener) {

        binding.phone.setOnClickListener(onClickListener)
        binding.next.setOnClickListener(onClickListener)
        binding.register.setOnClickListener(onClickListener)
    }
}
