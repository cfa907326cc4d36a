/*
 * Shows one office's shop, company and address. It switches two views on or off from the item's
 * isOwn() and can() results. The row and the toOthers button share the adapter's listener.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.holder

import android.view.View

import dratalia.ru.auto3n.databinding.AaItemOfficeBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item.ItemOffice

class HolderOffice(itemView: View) : Holder(itemView) {

    private var _binding: AaItemOfficeBinding? = null

    private val binding get() = checkNotNull(_binding)
    private var data: ItemOffice? = null

    init {
        _binding = AaItemOfficeBinding.bind(itemView)
    }

    override fun bind(data: Item) {
        // Non-office items are ignored, so nothing here is overwritten.
        if (data !is ItemOffice) return
        this.data = data
        // Both visibility helpers set the state for both outcomes, so a recycled holder does not
        // keep the state from a previous office.
        initOwn(data.isOwn())
        initOthers(data.can())
        binding.shopName.text = data.getShop()
        binding.company.text = data.getCompany()
        binding.address.text = data.getAddress()
    }

    /**
     * One listener serves both views, and it receives whichever view was clicked.
     */
    override fun bindListeners(onClickListener: View.OnClickListener) {
        binding.toOthers.setOnClickListener(onClickListener)
        binding.officeItem.setOnClickListener(onClickListener)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden badge takes no space in the layout.
     */
    private fun initOwn(own: Boolean) {
        if (own) binding.own.visibility = View.VISIBLE
        else binding.own.visibility = View.GONE
    }

    private fun initOthers(can: Boolean) {
        if (can) binding.toOthers.visibility = View.VISIBLE
        else binding.toOthers.visibility = View.GONE
    }
}
