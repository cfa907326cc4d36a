/*
 * Adapts a price-list DTO to EPriceItem for the domain layer. The nested offer, discount and
 * marketing wrappers are built once when the item is constructed, while every other property reads
 * the DTO again on each access. Nullable DTO fields are mapped to defaults (0, "" or an empty
 * list), and a few values are derived: the discount flag and amount, and the delivery date as a
 * count of days.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.prices

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.DiscountInfo
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.MarketingActionInfo
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.parts.DetailOffer
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EDiscountInfo
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionInfo
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.parts.EDetailOffer
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.price.EPriceItem
import dratalia.ru.auto3n.modules.web.model.dto.pricing.PriceItemDTO

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class PriceItem(private val dto: PriceItemDTO) : EPriceItem {

    /**
     * These three wrappers are created eagerly and then shared, so later changes to the DTO's
     * nested objects are not picked up by a new wrapper.
     */
    override val detailOffer: EDetailOffer = DetailOffer(dto.detailOffer)

    override val discountInfo: EDiscountInfo = DiscountInfo(dto.discountInfo)

    override val marketingActionInfo: EMarketingActionInfo = MarketingActionInfo(dto.marketingActionInfo)

    override val isLocalAvailability: Boolean
        get() = dto.localAvailability

    override fun hasDiscount(): Boolean {
        // Elvis binds tighter than ">", so a null sum counts as 0.0 and the item only has a
        // discount when that sum is strictly positive.
        return dto.discountInfo != null && dto.discountInfo?.contractDiscountSum?:0.0 > 0
    }

    override fun hasAviaDelivery(): Boolean {
        return dto.aviaDelivery
    }

    override fun hasReturnsAllowed(): Boolean {
        return dto.returnsAllowed
    }

    override val rank: Int
        get() = dto.rank

    override val price: Double
        get() = dto.price

    /**
     * Truncates the contract discount sum toward zero, so 12.7 becomes 12; a missing discount or
     * sum gives 0.
     */
    override val discount: Int
        get() = if (dto.discountInfo == null) 0 else dto.discountInfo?.contractDiscountSum?.toInt() ?: 0

    override val maxPrice: Double
        get() = dto.maxPrice

    /**
     * A null price-list id is reported as 0.
     */
    override val priceListId: Long
        get() = dto.priceListId ?: 0

    override val deliveryDate: Date
        get() = dto.deliveryDate

    override val actualityDate: Date
        get() = dto.actualityDate

    override val minOrderAmount: Int
        get() = dto.minOrderAmount

    override val deliveryDateDays: Int
        get() {
            // A zero epoch time marks an unknown delivery date, reported as -1 days.
            if (dto.deliveryDate.time == 0L) return -1

            // Subtracting hour+1 hours moves the start to 23:xx of the previous day, keeping
            // minutes and seconds; at 14:30 today it becomes 23:30 yesterday.
            val now: LocalDateTime =
                LocalDateTime.now().let { it.minusHours(it.getHour().toLong() + 1) }
            val deliveryDate: LocalDateTime =
                Instant.ofEpochMilli(dto.deliveryDate.time).atZone(ZoneId.systemDefault())
                    .toLocalDateTime()
            // Counts whole 24-hour periods, dropping any remainder. From yesterday 23:30, a
            // delivery today at 18:00 (18.5 h) gives 0, and one two days ahead at 10:00 (58.5 h)
            // gives 2.
            return Duration.between(now, deliveryDate).toDays().toInt()
        }

    override val deliveryDateMin: Date
        get() = dto.deliveryDateMin

    override val deliveryDateMax: Date
        get() = dto.deliveryDateMax

    override val availableAmount: Double
        get() = dto.availableAmount

    override val warehouseIds: List<Long>
        get() = dto.warehouseIds

    override val plannedBonusAcquired: Int
        get() = dto.plannedBonusAcquired

    override val supplierReliability: Double
        get() = dto.supplierReliability

    override val bonusSpentAmountAllowed: Int
        get() = dto.bonusSpentAmountAllowed

    override val transportationDisabled: Boolean
        get() = dto.transportationDisabled

    override val used: Boolean
        get() = dto.used

    /**
     * A null image list from the DTO becomes an empty list.
     */
    override val usedImages: List<String>
        get() = dto.images ?: emptyList()

    override val wearPercent: Int?
        get() = dto.wearPercent

    override val comment: String
        get() = dto.comment ?: ""
}
