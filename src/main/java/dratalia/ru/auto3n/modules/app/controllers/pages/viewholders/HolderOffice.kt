/*
 * Fills one office row of the feedback list from an ItemOffice. Each field's view is shown with
 * its value or hidden when the value is empty or false, and the company name is joined onto the
 * office name instead of getting its own view. bind must run before bindListeners, because the
 * click tag is the point stored by bind.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders

import android.text.Spanned
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.AaItemPointBinding
import dratalia.ru.auto3n.modules.app.models.data.dto.views.other_page_feedback.ItemOffice
import dratalia.ru.auto3n.modules.app.models.data.dto.views.other_page_feedback.OtherPageFeedbackItem

class HolderOffice(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var _binding: AaItemPointBinding? = null
    /**
     * Reading this throws if _binding is null; init sets it, so it stays non-null for the holder's
     * life.
     */
    private val binding get() = _binding!!
    private lateinit var point: ItemOffice
    private var pointClickListener: View.OnClickListener? = null

    init {
        _binding = AaItemPointBinding.bind(itemView)
    }

    fun bind(data: OtherPageFeedbackItem) {
        // Other item types leave point unchanged, so the earlier office is drawn again; on a first
        // bind with another type, reading point throws.
        if (data is ItemOffice) {
            point = data
        }

        initOwn(point.isOwn)
        initPointName(point.pointName)

        // For example, officeName "Office 1" with companyName "B" gives "Office 1,\nB"; an empty
        // companyName leaves the office name as it is.
        var comapanyName = point.officeName
        comapanyName += if (point.companyName.isNotEmpty()) ",\n${point.companyName}" else ""

        initOfficeName(comapanyName)
        initPrice(point.price)
        initDeliveryDatePrice(point.deliveryDatePrice)
        initPredoplata(point.hasPredoplata)
        initAddress(point.address)
    }

    fun bindListeners(onClickListener: View.OnClickListener) {
        this.pointClickListener = onClickListener

        // Tagging the root with the point lets the listener find the bound office from the clicked
        // view.
        binding.root.tag = point
        binding.root.setOnClickListener(onClickListener)
    }

    private fun initAddress(address: Spanned) {
        // The text is set even when empty; only the visibility depends on it.
        binding.address.text = address

        if (address.isNotEmpty()) {
            binding.address.visibility = View.VISIBLE
        } else {
            binding.address.visibility = View.GONE
        }
    }

    private fun initOwn(isOwn: Boolean) {
        if (isOwn) {
            binding.ownOfficeDescription.visibility = View.VISIBLE
        } else {
            binding.ownOfficeDescription.visibility = View.GONE
        }
    }

    private fun initPointName(pointName: String) {
        if (pointName.isEmpty()) {
            binding.pointName.visibility = View.GONE
        } else {
            binding.pointName.text = pointName
            binding.pointName.visibility = View.VISIBLE
        }
    }

    private fun initCompanyName(companyName: String) {
        if (companyName.isEmpty()) {
            binding.companyName.visibility = View.GONE
        } else {
            binding.companyName.text = companyName
            binding.companyName.visibility = View.VISIBLE
        }
    }

    private fun initOfficeName(officeName: String) {
        if (officeName.isEmpty()) {
            binding.officeName.visibility = View.GONE
        } else {
            binding.officeName.text = officeName
            binding.officeName.visibility = View.VISIBLE
        }
    }

    /**
     * Spanned keeps any styling in the price text.
     */
    private fun initPrice(price: Spanned) {
        if (price.isEmpty()) {
            binding.price.visibility = View.GONE
        } else {
            binding.price.text = price
            binding.price.visibility = View.VISIBLE
        }
    }

    private fun initDeliveryDatePrice(deliveryDatePrice: String) {
        if (deliveryDatePrice.isEmpty()) {
            binding.deliveryDatePrice.visibility = View.GONE
        } else {
            binding.deliveryDatePrice.text = deliveryDatePrice
            binding.deliveryDatePrice.visibility = View.VISIBLE
        }
    }

    private fun initPredoplata(has: Boolean) {
        // Fixed warning text; only its visibility follows the prepayment flag.
        binding.comment.text = "Только по предоплате!"
        if (has) {
            binding.comment.visibility = View.VISIBLE
        } else {
            binding.comment.visibility = View.GONE
        }
    }

}
