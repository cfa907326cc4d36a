/*
 * Shows the vehicle card: an optional title and one name/value row per attribute. bind fills both
 * parts, and each bind clears and rebuilds the attribute rows. Unlike the modification card, it
 * applies no search highlighting and has no click handling.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.databinding.AaItemVehicleParamsBinding
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.common.Attribute
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item.ItemAsVehicle

class HolderAsVehicle(itemView: View) : Holder(itemView) {

    private var _binding: AaItemVehicleParamsBinding? = null
    private val binding get() = _binding!!
    private lateinit var data: ItemAsVehicle

    init {
        _binding = AaItemVehicleParamsBinding.bind(itemView)
    }

    override fun bind(data: Item) {
        if (data !is ItemAsVehicle) return
        this.data = data
        val title = data.getTitle()
        if (title.isNotEmpty()) {
            binding.title.text = title
            binding.title.visibility = View.VISIBLE
        } else {
            // Visibility is set in both branches because a recycled holder may carry state from an
            // earlier bind.
            binding.title.visibility = View.GONE
        }
        initAttributes(this.data.attributes)
    }

    private fun initAttributes(attributes: List<Attribute>) {
        // Clearing first keeps a reused holder from showing rows from the vehicle it displayed
        // before.
        binding.container.removeAllViews()
        for (attribute in attributes) {
            val v = LayoutInflater.from(itemView.context).inflate(
                R.layout.aa_item_attribute_pair,
                binding.container, false
            )
            v.findViewById<TextView>(R.id.attributeName).text = attribute.name
            v.findViewById<TextView>(R.id.attributeValue).text = attribute.value
            binding.container.addView(v)
        }
        binding.container.invalidate()
    }
}
