/*
 * Renders an address row: the street and the metro stations each appear with their block title
 * only when the item reports having them, and both are hidden together otherwise. bind takes an
 * ItemAddress and sends both sections through the same show-or-hide pattern.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder

import android.text.Spanned
import android.view.View
import dratalia.ru.auto3n.databinding.AaItemOfficeAddressBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemAddress

class HolderAddress(itemView: View) : Holder(itemView) {

    /**
     * Set once in init and never cleared, so the binding getter below cannot hit a null after
     * construction.
     */
    private var _binding: AaItemOfficeAddressBinding? = null
    private val binding get() = _binding!!

    private lateinit var data: ItemAddress

    init {
        _binding = AaItemOfficeAddressBinding.bind(itemView)
    }

    override fun bind(data: Item) {
        // Any other Item type keeps the previously bound address; if none was bound yet, reading
        // data below throws because it is lateinit.
        if(data is ItemAddress) this.data = data

        initAddress(this.data.hasStreet(), this.data.getStreet())
        initMetroStations(this.data.hasUndergrounds(), this.data.undergrounds)
    }


    private fun initAddress(has: Boolean, street: Spanned) {
        if(has) {
            binding.street.text = street
            binding.street.visibility = View.VISIBLE
            binding.streetBlockTitle.visibility = View.VISIBLE
        } else {
            binding.street.visibility = View.GONE
            binding.streetBlockTitle.visibility = View.GONE
        }
    }

    private fun initMetroStations(has: Boolean, undergrounds: Spanned) {
        if(has) {
            binding.undergrounds.text = undergrounds
            binding.undergrounds.visibility = View.VISIBLE
            binding.undergroundsBlockTitle.visibility = View.VISIBLE
        } else {
            binding.undergrounds.visibility = View.GONE
            binding.undergroundsBlockTitle.visibility = View.GONE
        }
    }

}
