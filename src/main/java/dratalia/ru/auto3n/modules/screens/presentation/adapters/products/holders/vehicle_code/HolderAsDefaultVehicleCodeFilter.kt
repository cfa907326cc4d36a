/*
 * Shows the default vehicle code filter card, which has no item-specific content. The vehicle view
 * is wired to the click listener, and draw only records the item without changing any view.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.holders.vehicle_code

import android.view.View

import dratalia.ru.auto3n.databinding.CardAdapterFilterVehicleCodeDefaultBinding
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.ItemAsVehicleCodeFilter

class HolderAsDefaultVehicleCodeFilter(
    itemView: View,
    onClickListener: View.OnClickListener
) : HolderAsVehicleCodeFilter(itemView, onClickListener) {

    private val binding = CardAdapterFilterVehicleCodeDefaultBinding.bind(itemView)
    private lateinit var item: ItemAsVehicleCodeFilter

    init {
        // This is wired once at construction, so clicks reach the listener whatever item is drawn
        // later.
        binding.vehicle.setOnClickListener(onClickListener)
    }

    override fun draw(item: Item) {
        // Items that are not ItemAsVehicleCodeFilter leave the stored item unchanged.
        if (item !is ItemAsVehicleCodeFilter) return
        this.item = item
    }
}
