/*
 * Sets up the to-shop button for a delivery point. Bind stores the item in the button's tag and
 * installs the item's own click listener, so the listener can get the item from the clicked view's
 * tag.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.map.delivery_point_info

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.AaItemOfficeToShopPageBinding
import dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info.MDPIToShopProfile

class ToShopVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var _binding: AaItemOfficeToShopPageBinding? = null

    private val binding get() = _binding!!

    init {
        _binding = AaItemOfficeToShopPageBinding.bind(itemView)
    }

    fun bind(item: MDPIToShopProfile) {
        binding.toShopPage.tag = item
        binding.toShopPage.setOnClickListener(item.onClickListener)
    }
}
