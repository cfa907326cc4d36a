/*
 * Pairs a Detail with the offer and price list it comes from, as a parcelable entity.
 */
package dratalia.ru.auto3n.modules.screens.data.models.shop_cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetailOffer

@Parcelize
data class DetailOffer(override val detail: Detail,
                       override val offerId: String,
                       override val priceListId: Long,
                       override val selfOrder: Boolean) : EDetailOffer, Parcelable {

    /**
     * Empty when the detail is empty or offerId is blank, so empty() always reports true.
     */
    override fun isEmpty(): Boolean {
        return detail.isEmpty() || offerId.isEmpty()
    }

    companion object {
        fun empty(): DetailOffer {
            return DetailOffer(Detail.empty(), "", 0, false)
        }
    }
}
