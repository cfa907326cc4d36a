/*
 * Product card contract: identity, detail, media, brand and OEM, rating, attributes, vehicle
 * applicability and prices, plus an optional promotion and discount. All members are read-only
 * except setPrices, so only the prices can be changed after an instance exists. The nullable
 * promotion and discount sit alongside the separate hasPromotion and hasDiscount checks.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card

import dratalia.ru.auto3n.domain.entity.product.Resource
import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EDiscountInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem

interface EProduct : Entity {
    val id: Long
    val name: String
    val detail: EDetail
    val images: List<String>
    val mainImage: String
    val productPageUrl: String
    val brand: String
    val oem: String
    /**
     * Unlike the other lists, documents is nullable, so callers must handle null apart from an
     * empty list.
     */
    val documents: List<Resource>?
    val rating: Double
    val reviewCount: Int
    val attributes: List<EAttribute>
    val vehicleBrands: List<EVehicleBrand>
    val videos: List<String>
    val productTypeId: Long
    val prices: List<EPriceItem>
    val promotion: EMarketingActionInfo?
    val discount: EDiscountInfo?
    fun hasPromotion(): Boolean
    fun hasDiscount(): Boolean
    val isExpired: Boolean

    /**
     * Takes a whole list, so callers replace the prices rather than edit single items.
     */
    fun setPrices(prices: List<EPriceItem>)
}
