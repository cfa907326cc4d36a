package dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.Nulls
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import java.util.Date

/**
 * Unknown JSON fields are ignored, and a missing field keeps its default, with dates defaulting to
 * the epoch. An explicit null still gives null, except for warehouseIds and marketingActionInfo,
 * where Nulls.SKIP keeps the default. marketingActionInfo is non-null, so it never holds null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PriceDTO (
    val rank: Int? = 0,
    val price: Double? = 0.0,
    val priceListId: Long? = 0,
    val maxPrice: Double? = 0.0,
    val bonusAcquired: Int? = 0,
    val minOrderAmount: Int? = 0,
    val plannedBonusAcquired: Int? = 0,
    val availableAmount: Double? = 0.0,
    val aviaDelivery: Boolean? = false,
    val returnsAllowed: Boolean? = false,
    val bonusSpentAmountAllowed: Int? = 0,
    val supplierReliability: Double? = 0.0,
    val localAvailability: Boolean? = false,
    @JsonDeserialize(using = DateDeserializer::class)
    val deliveryDate: Date? = Date(0),
    @JsonDeserialize(using = DateDeserializer::class)
    val actualityDate: Date? = Date(0),
    @JsonDeserialize(using = DateDeserializer::class)
    val deliveryDateMax: Date? = Date(0),
    @JsonDeserialize(using = DateDeserializer::class)
    val deliveryDateMin: Date? = Date(0),
    @JsonSetter(nulls = Nulls.SKIP)
    val warehouseIds: List<Int>? = emptyList(),
    val detailOffer: DetailOfferDTO? = DetailOfferDTO(),
    val discountInfo: DiscountInfoDTO? = DiscountInfoDTO(),
    @JsonSetter(nulls = Nulls.SKIP)
    val marketingActionInfo: MarketingActionInfoDTO = MarketingActionInfoDTO(),
    val transportationDisabled: Boolean? = false,
    val used: Boolean? = false,
    val wearPercent: Double? = 0.0,
    val comment: String? = "",
    val images: List<String>? = emptyList()
)
