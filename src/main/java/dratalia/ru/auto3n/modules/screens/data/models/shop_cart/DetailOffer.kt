package dratalia.ru.auto3n.modules.screens.data.models.shop_cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetailOffer

/**
 * After a parcel round trip the nested detail's id reads 0, since Detail does not write it.
 */
@Parcelize
data class DetailOffer(private val detail: Detail,
                       private val offerId: String,
                       private val priceListId: Long,
                       private val selfOrder: Boolean) : EDetailOffer, Parcelable {

    /**
     * Price list id and self-order flag do not affect emptiness.
     */
    override fun isEmpty(): Boolean {
        return detail.isEmpty() || offerId.isEmpty()
    }

    override fun getOfferId(): String {
        return offerId
    }

    override fun getPriceListId(): Long {
        return priceListId
    }

    override fun getSelfOrder(): Boolean {
        return selfOrder
    }

    override fun getDetail(): EDetail {
        return detail
    }

    companion object {
        /**
         * Reports isEmpty() as true.
         */
        fun empty(): DetailOffer {
            return DetailOffer(Detail.empty(), "", 0, false)
        }
    }
}
