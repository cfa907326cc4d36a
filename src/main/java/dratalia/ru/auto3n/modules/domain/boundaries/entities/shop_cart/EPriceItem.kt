/*
 * Describes one price-list position for a part offer: its price and upper price, delivery dates,
 * stock and minimum order, supplier reliability and rank, bonus and return terms, discount and
 * marketing data, and used-part details.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart

import java.util.Date

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EDiscountInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionInfo

interface EPriceItem : Entity {
    /**
     * AviaDelivery - поставка авиа
     *
     * !presentLocal - Локальная
     *
     * Все остальные поставки
     */
    fun hasAviaDelivery(): Boolean

    fun hasDiscount(): Boolean

    /**
     * Позиция прайса
     */
    val detailOffer: EDetailOffer
    /**
     *  Дата обновления прайса
     */
    val actualityDate: Date
    val comment: String
    /**
     * Дата поставки
     */
    val deliveryDate: Date?
    /**
     * Максимальная дата поставки
     */
    val deliveryDateMax: Date?
    /**
     *
     * Цена
     */
    val price: Double
    /**
     * The minimum order is an Int while the available amount is a Double, so comparing the two
     * needs a conversion.
     */
    val minOrderAmount:Int
    val availableAmount: Double
    /**
     * Ранг позиции
     */
    val rank: Int
    val supplierReliability: Double
    fun formattedSupplierReliability(): String

    // Данные по возврату и бонусам
    val isReturnsAllowed: Boolean
    val bonusAcquired: Int

    /**
     * This is the only mutable member, so code may change the planned bonus after the item is
     * built, unlike bonusAcquired.
     */
    var plannedBonusAcquired: Int

    /**
     * Скидка
     */
    val discountInfo: EDiscountInfo

    /**
     * Признак "продукт локально"?
     */
    val localAvailability: Boolean
    val marketingActionInfo: EMarketingActionInfo
    val maxPrice: Double
    val transportationDisabled: Boolean


    val warehouseIds: List<Int>
    val used: Boolean
    /**
     * This may be null, so callers must handle a missing wear percentage.
     */
    val wearPercent: Double?
    val usedInfoImages: List<String>
}
