/*
 * Renders the office summary row: title, price, rating, own-office note and delivery state, plus a
 * registration block when the holder is built with fromReg set. bind reads everything from an
 * ItemOffice, sets each view VISIBLE or GONE from the item's flags, and passes the delivery pair
 * to initDelivery. bindListeners attaches one listener to both the change-office and
 * show-other-offices buttons, so the listener has to tell them apart by the clicked view.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.holder

import android.text.Spanned
import android.view.View
import dratalia.ru.auto3n.databinding.AaItemOfficeDescriptionBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item.ItemOffice
import dratalia.ru.auto3n.modules.app.utils.TextUtils

/**
 * fromReg defaults to false, which hides the registration info and the change-office control.
 */
class HolderOffice(itemView: View, private val fromReg: Boolean = false) : Holder(itemView) {

    private var _binding: AaItemOfficeDescriptionBinding? = null
    private val binding get() = _binding!!

    private lateinit var data: ItemOffice

    init {
        _binding = AaItemOfficeDescriptionBinding.bind(itemView)
    }


    override fun bind(data: Item) {
        if (data is ItemOffice) this.data = data

        if(fromReg) {

            if (this.data.isOwn) {

                binding.officesInfo.text =
                    "После регистрации вас будет обслуживать ${this.data.getCompanyName()}"
                binding.officesInfo.visibility = View.VISIBLE
                binding.changeOffice.visibility = View.VISIBLE

                // The extra-offices link appears only for more than one office: count 3 gives
                // "Показать еще 3 " followed by TextUtils.getOfficeText(3), while count 1 hides
                // it.
                if (this.data.count > 1) {
                    binding.showOtherOffices.text = "Показать еще ${this.data.count} ${
                        TextUtils.getOfficeText(this.data.count)
                    }"
                    binding.showOtherOffices.visibility = View.VISIBLE
                } else {
                    binding.showOtherOffices.visibility = View.GONE
                }

            } else {
                // An office that is not own hides all three registration controls, even in
                // registration mode.
                binding.officesInfo.visibility = View.GONE
                binding.changeOffice.visibility = View.GONE
                binding.showOtherOffices.visibility = View.GONE
            }

        } else {
            binding.officesInfo.visibility = View.GONE
            binding.changeOffice.visibility = View.GONE
        }

        if (this.data.isOwn) {
            binding.ownOfficeDescription.visibility = View.VISIBLE
        } else {
            binding.ownOfficeDescription.visibility = View.GONE
        }

        binding.title.text = this.data.title

        // An empty price string hides the price view instead of showing a blank line.
        if (this.data.getPrice().isNotEmpty()) {
            binding.price.text = this.data.getPrice()
            binding.price.visibility = View.VISIBLE
        } else {
            binding.price.visibility = View.GONE
        }

        if (this.data.hasRating()) {
            binding.shopRating.rating = this.data.rating.toFloat()
            binding.shopRating.visibility = View.VISIBLE
        } else {
            binding.shopRating.visibility = View.GONE
        }

        val visibility = this.data.deliveryVisibility
        val delivery = this.data.delivery
        initDelivery(visibility, delivery)
    }

    override fun bindListeners(onClickListener: View.OnClickListener) {
        binding.changeOffice.setOnClickListener(onClickListener)
        binding.showOtherOffices.setOnClickListener(onClickListener)
    }

    private fun initDelivery(
        visibility: ItemOffice.DeliveryVisibility,
        delivery: Spanned
    ) {
        // ERROR and CAN each show exactly one of the error and delivery views; NOT hides both.
        when (visibility) {
            ItemOffice.DeliveryVisibility.ERROR -> {
                binding.error.visibility = View.VISIBLE
                binding.delivery.visibility = View.GONE
            }
            ItemOffice.DeliveryVisibility.CAN -> {
                binding.error.visibility = View.GONE
                binding.delivery.visibility = View.VISIBLE
            }
            ItemOffice.DeliveryVisibility.NOT -> {
                binding.error.visibility = View.GONE
                binding.delivery.visibility = View.GONE
            }
        }

        // The text is set in every branch, so a hidden delivery view still holds the latest item's
        // text.
        binding.delivery.text = delivery
    }
}
