/*
 * Exposes one price offer: the EDetailOffer it prices, price and maximum price, stock, a delivery
 * date range, discounts and marketing data, bonuses, supplier reliability and used-part details.
 * Air delivery, discount and returns support are exposed as boolean methods rather than fields.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.price

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EDiscountInfo
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionInfo
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.parts.EDetailOffer

interface EPriceItem : Entity {
    val actualityDate: Date

    val availableAmount: Double

    val bonusSpentAmountAllowed: Int

    val comment: String

    val deliveryDate: Date

    val deliveryDateDays: Int

    val deliveryDateMax: Date

    val deliveryDateMin: Date

    val detailOffer: EDetailOffer

    val discount: Int

    val marketingActionInfo: EMarketingActionInfo

    val discountInfo: EDiscountInfo

    val minOrderAmount: Int

    val rank: Int

    val transportationDisabled: Boolean

    val used: Boolean

    val usedImages: List<String>

    val warehouseIds: List<Long>

    /**
     * The only nullable property in this interface, so callers must handle a missing wear percent.
     */
    val wearPercent: Int?

    val maxPrice: Double

    val plannedBonusAcquired: Int

    val price: Double

    /**
     * The EDetailOffer from detailOffer also has a priceListId, and nothing here keeps the two
     * values equal.
     */
    val priceListId: Long

    val supplierReliability: Double

    val isLocalAvailability: Boolean

    fun hasAviaDelivery(): Boolean

    fun hasDiscount(): Boolean

    fun hasReturnsAllowed(): Boolean
}
