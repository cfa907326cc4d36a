/*
 * Binds one office row from an ItemOffice. Each private init step sets a view's text and shows it,
 * or hides the view when the value is empty or the flag is false. bind stores the item first.
 * bindListeners then tags the row view with that same item and attaches the adapter's shared
 * listener, so the listener can recover the clicked ItemOffice from the view's tag. For this
 * reason bindListeners has to follow bind.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.holder

import android.text.Spanned
import android.view.View
import dratalia.ru.auto3n.databinding.AaItemPointBinding
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item.Item
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item.ItemOffice

class HolderOffice(itemView: View) : Holder(itemView) {
    private var _binding: AaItemPointBinding? = null
    private val binding get() = _binding!!
    private var onClickListener: View.OnClickListener? = null
    /**
     * Set by bind and read by bindListeners for the row tag.
     */
    private lateinit var point: ItemOffice

    init {
        _binding = AaItemPointBinding.bind(itemView)
    }

    override fun bind(data: Item) {
        if(data is ItemOffice)
            this.point = data

        initOwn(point.isOwn)
        initPointName(point.pointName)
        // The company name is joined after a comma and line break: officeName X and companyName Y
        // give X, a line break, then Y, while an empty companyName leaves just X.
        initOfficeName(point.officeName + if(point.companyName.isNotEmpty()) ",\n" + point.companyName else "")
        initPrice(point.getPrice())
        initDeliveryDatePrice(point.deliveryDatePrice)
        initPredoplata(point.hasPredoplata())
        initAddress(point.getAddress())
    }

    fun bindListeners(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener

        itemView.tag = point
        itemView.setOnClickListener(onClickListener)
    }

    private fun initAddress(address: Spanned) {
        binding.address.text = address
        // Visibility is set on both branches because recycled holders keep the previous row's
        // state.
        if (address.isNotEmpty())
            binding.address.visibility = View.VISIBLE
        else
            binding.address.visibility = View.GONE
    }

    private fun initOwn(isOwn: Boolean) {
        if (isOwn)
            binding.ownOfficeDescription.visibility = View.VISIBLE
        else
            binding.ownOfficeDescription.visibility = View.GONE
    }

    private fun initPointName(pointName: String) {
        // Hiding without clearing the text is enough, since a later non-empty value overwrites it
        // before the view is shown.
        if (pointName.isEmpty())
            binding.pointName.visibility = View.GONE
        else {
            binding.pointName.text = pointName
            binding.pointName.visibility = View.VISIBLE
        }
    }

    private fun initCompanyName(companyName: String) {
        if (companyName.isEmpty())
            binding.companyName.visibility = View.GONE
        else {
            binding.companyName.text = companyName
            binding.companyName.visibility = View.VISIBLE
        }
    }
    private fun initOfficeName(officeName: String) {
        if (officeName.isEmpty())
            binding.officeName.visibility = View.GONE
        else {
            binding.officeName.text = officeName
            binding.officeName.visibility = View.VISIBLE
        }
    }
    
    private fun initPrice(price: Spanned) {
        if (price.isEmpty())
            binding.price.visibility = View.GONE
        else {
            binding.price.text = price
            binding.price.visibility = View.VISIBLE
        }
    }

    private fun initDeliveryDatePrice(deliveryDatePrice: String) {
        if (deliveryDatePrice.isEmpty())
            binding.deliveryDatePrice.visibility = View.GONE
        else {
            binding.deliveryDatePrice.text = deliveryDatePrice
            binding.deliveryDatePrice.visibility = View.VISIBLE
        }
    }

    private fun initPredoplata(has: Boolean) {
        // The text is fixed; only its visibility depends on the prepayment flag from the item.
        binding.comment.text = "Только по предоплате!"

        if (has)
            binding.comment.visibility = View.VISIBLE
        else
            binding.comment.visibility = View.GONE
    }
}
