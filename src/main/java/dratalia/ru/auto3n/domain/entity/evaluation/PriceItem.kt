/*
 * Holds one supplier's offer for a part: its prices, delivery dates, stock, supplier data,
 * discounts, bonuses and images. It also carries mutable fields that track cart and display state.
 */
package dratalia.ru.auto3n.domain.entity.evaluation

import java.util.Date

/**
 * Every field has a default, so PriceItem() is valid: dates start at Date(0), the epoch, and
 * minOrderAmount starts at 1. The five var fields can change after construction. Because they sit
 * in the primary constructor, they take part in equals, hashCode and copy.
 */
data class PriceItem(
    val detailOffer: DetailOffer? = DetailOffer(),
    val price: Double = 0.0,
    val maxPrice: Double = 0.0,
    val deliveryDateMin: Date = Date(0),
    val deliveryDate: Date = Date(0),
    val aviaDelivery: Boolean = false,
    val returnsAllowed: Boolean = false,
    val availableAmount: Double = 0.0,
    val actualityDate: Date = Date(0),
    val supplierReliability: Double = 0.0,
    val rank: Int = 0,
    val minOrderAmount: Int = 1,
    val localAvailability: Boolean = false,
    val warehouseIds: List<Long> = listOf(),
    val bonusSpentAmountAllowed: Int = 0,
    val plannedBonusAcquired: Int = 0,
    val discountInfo: DiscountInfo? = DiscountInfo(),
    val priceListId: Long = 0,
    val marketingActionInfo: MarketingActionInfo? = MarketingActionInfo(),
    val transportationDisabled: Boolean = false,
    val used: Boolean = false,
    val wearPercent: Double? = null,
    val comment: String? = null,
    val images: List<String>? = listOf(),
    var inCart: Boolean = true,
    var moreBrandCount: Int = 0,
    var cartState: CartState = CartState.DEFAULT,
    var deliveryDays: Int = 0,
    var cartQuantity: Int = 0
)
