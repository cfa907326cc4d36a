/*
 * Lists delivery points in a RecyclerView. ListAdapter keeps the submitted points,
 * onBindViewHolder fills one row from each DeliveryTransportationPointInfo, and every click in a
 * row hands that row's point to the optional OnClickListener. The isSelected flag swaps the select
 * button for the selected mark and hides the rating block. A point with no allowed agencies shows
 * neither rating nor company name.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.shop_selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.databinding.ItemShopSelectionBinding
import dratalia.ru.auto3n.domain.entity.delivery.DeliveryTransportationPointInfo

class ShopSelectionAdapter : ListAdapter<DeliveryTransportationPointInfo, ShopSelectionAdapter.ShopSelectionViewHolder>(
    ShopSelectionDiffCallback
) {
    /**
     * Read when a click happens, not when the row is bound, so it can be set late; while null,
     * every row click is ignored.
     */
    var onClickListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopSelectionViewHolder {
        return ShopSelectionViewHolder(ItemShopSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ShopSelectionViewHolder, position: Int) {
        val deliveryPoint = getItem(position)
        holder.binding.run {
            deliveryPointName.text = deliveryPoint.name
            // Only the first allowed agency supplies the rating and company name. For example,
            // agencies scored 4 and 2 give the text "4" and 4.0 stars.
            if (deliveryPoint.agenciesAllowed.isEmpty()) {
                ratingLayout.visibility = View.GONE
                companyName.visibility = View.GONE
            } else {
                // For a selected point the rating is hidden but the company name stays visible.
                ratingLayout.visibility = if (deliveryPoint.isSelected) View.GONE else View.VISIBLE
                companyName.visibility = View.VISIBLE
                ratingValue.text = deliveryPoint.agenciesAllowed.first().score.toString()
                shopRating.rating = deliveryPoint.agenciesAllowed.first().score.toFloat()
                companyName.text = deliveryPoint.agenciesAllowed.first().companyName
            }
            address.text = deliveryPoint.address
            paymentCard.visibility = if (deliveryPoint.cardPayment) View.VISIBLE else View.GONE
            paymentCash.visibility =  if (deliveryPoint.cashPayment) View.VISIBLE else View.GONE
            // selected and select always take opposite visibility, so a row shows exactly one of
            // them.
            selected.visibility = if (deliveryPoint.isSelected) View.VISIBLE else View.GONE
            select.visibility = if (deliveryPoint.isSelected) View.GONE else View.VISIBLE
            // Listeners are set again on every bind because a recycled holder may now show a
            // different point.
            moreDetails.setOnClickListener {
                onClickListener?.onClickMoreDetails(deliveryPoint)
            }
            select.setOnClickListener {
                onClickListener?.onClickSelect(deliveryPoint)
            }
            // A tap anywhere on the row selects the point, the same as the select button.
            root.setOnClickListener {
                onClickListener?.onClickSelect(deliveryPoint)
            }
            paymentCard.setOnClickListener {
                onClickListener?.onClickPaymentCard(deliveryPoint)
            }
            paymentCash.setOnClickListener {
                onClickListener?.onClickPaymentCash(deliveryPoint)
            }
        }
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach the views without looking them up again.
     */
    class ShopSelectionViewHolder(val binding: ItemShopSelectionBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnClickListener {
        fun onClickMoreDetails(point: DeliveryTransportationPointInfo)
        fun onClickSelect(point: DeliveryTransportationPointInfo)
        fun onClickPaymentCard(point: DeliveryTransportationPointInfo)
        fun onClickPaymentCash(point: DeliveryTransportationPointInfo)
    }

    object ShopSelectionDiffCallback : DiffUtil.ItemCallback<DeliveryTransportationPointInfo>() {
        override fun areItemsTheSame(
            oldItem: DeliveryTransportationPointInfo,
            newItem: DeliveryTransportationPointInfo
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: DeliveryTransportationPointInfo,
            newItem: DeliveryTransportationPointInfo
        ): Boolean {
            return false
        }
    }
}
