/*
 * Holds one priced offer read from JSON by Jackson, with nested detail-offer, discount and
 * promotion objects. Every property has a default, so Kotlin also emits a no-argument constructor.
 * A date built from a default holds the moment of construction rather than null.
 */
package dratalia.ru.auto3n.modules.web.model.dto.pricing

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import dratalia.ru.auto3n.modules.web.model.dto.promotions.MarketingActionInfoDTO
import java.util.Date

/**
 * Unknown JSON keys are skipped instead of failing. Because the type name is written as a wrapper
 * object, the item is expected as {"PriceItem": {...}}. Date fields are read by DateDeserializer
 * rather than Jackson's default date handling. Nullable fields still default to non-null values,
 * except wearPercent, which defaults to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("PriceItem")
data class PriceItemDTO(
    val detailOffer: DetailOfferDTO = DetailOfferDTO(),
    val price: Double = 0.0,
    val maxPrice: Double = 0.0,
    @JsonDeserialize(using = DateDeserializer::class)val deliveryDateMin: Date = Date(),
    @JsonDeserialize(using = DateDeserializer::class)val deliveryDateMax: Date = Date(),
    @JsonDeserialize(using = DateDeserializer::class)val deliveryDate : Date = Date(),
    val availableAmount: Double = 0.0,
    val aviaDelivery: Boolean = false,
    val returnsAllowed: Boolean = false,
    @JsonDeserialize(using = DateDeserializer::class) val actualityDate: Date = Date(),
    val supplierReliability: Double = 0.0,
    val rank: Int = 0,
    val minOrderAmount: Int = 0,
    val localAvailability: Boolean = false,
    val warehouseIds: List<Long> = emptyList(),
    val bonusSpentAmountAllowed : Int = 0,
    val plannedBonusAcquired: Int = 0,
    val discountInfo: DiscountInfoDTO? = DiscountInfoDTO(),
    val priceListId: Long? = 0L,
    val used: Boolean = false,
    val transportationDisabled: Boolean = false,
    val comment: String? = "",
    val images: List<String>? = emptyList(),
    val wearPercent: Int? = null,
    val marketingActionInfo: MarketingActionInfoDTO? = MarketingActionInfoDTO()
)
