/*
 * Renders the link to a shop page and puts the item's office value in the button tag for the click
 * listener.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder

import android.view.View
import dratalia.ru.auto3n.databinding.AaItemOfficeToShopPageBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemToShop

class HolderToShop(itemView: View) : Holder(itemView) {

    private var _binding: AaItemOfficeToShopPageBinding? = null
    private val binding get() = _binding!!


    init {
        _binding = AaItemOfficeToShopPageBinding.bind(itemView)
    }


    override fun bind(data: Item) {
        // Unlike the other holders, it keeps no data field: an item that is not ItemToShop returns
        // here and leaves the old tag.
        if(data !is ItemToShop) return

        binding.toShopPage.tag = data.office
    }

    override fun bindListeners(onClickListener: View.OnClickListener) {
        binding.toShopPage.setOnClickListener(onClickListener)
    }
}
