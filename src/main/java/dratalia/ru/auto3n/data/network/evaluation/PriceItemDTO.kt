/*
 * Describes one priced offer as read from JSON by Jackson. It covers prices, delivery dates,
 * stock, supplier figures, and nested offer, discount and marketing details. Custom deserializers
 * read the three dates and the minimum order amount, and every property has a Kotlin default
 * value.
 */
package dratalia.ru.auto3n.data.network.evaluation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.Nulls
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.MinOrderAmountDeserializer
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import java.util.Date

/**
 * Unknown JSON fields are ignored, and the object is expected wrapped under its type name, as
 * {"PriceItem": {...}}, rather than as a bare object. A JSON null for warehouseIds is skipped, so
 * the empty-list default stays. The date defaults are Date(0L), the epoch, and minOrderAmount
 * defaults to 1.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("PriceItem")
data class PriceItemDTO(
    val detailOffer: DetailOfferDTO? = DetailOfferDTO(),
    val price: Double = 0.0,
    val maxPrice: Double = 0.0,
    @JsonDeserialize(using = DateDeserializer::class)
    val deliveryDateMin: Date = Date(0L),
    @JsonDeserialize(using = DateDeserializer::class)
    val deliveryDate: Date = Date(0L),
    val aviaDelivery: Boolean = false,
    val returnsAllowed: Boolean = false,
    val availableAmount: Double = 0.0,
    @JsonDeserialize(using = DateDeserializer::class)
    val actualityDate: Date = Date(0L),
    val supplierReliability: Double = 0.0,
    val rank: Int = 0,
    @JsonDeserialize(using = MinOrderAmountDeserializer::class)
    val minOrderAmount: Int = 1,
    val localAvailability: Boolean = false,
    @JsonSetter(nulls = Nulls.SKIP)
    val warehouseIds: List<Long> = listOf(),
    val bonusSpentAmountAllowed: Int = 0,
    val plannedBonusAcquired: Int = 0,
    val discountInfo: DiscountInfoDTO? = DiscountInfoDTO(),
    val priceListId: Long = 0L,
    val marketingActionInfo: MarketingActionInfoDTO? = MarketingActionInfoDTO(),
    val transportationDisabled: Boolean = false,
    val used: Boolean = false,
    val wearPercent:Double? = null,
    val comment: String? = null,
    val images: List<String>? = listOf()
)
