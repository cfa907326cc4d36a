/*
 * Holds one price offer read from JSON by Jackson, with nested discount, detail-offer and
 * marketing-action objects, delivery and actuality dates parsed by DateDeserializer, and warehouse
 * ids that a JSON null cannot set because nulls are skipped. Each field has a default of zero,
 * false, an empty string or list, a fresh nested object, or the epoch date, while wearPercent
 * defaults to null.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.Nulls
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import java.util.Date

/**
 * Because of the wrapper-object type info, Jackson expects the fields nested under a single key
 * named PriceItem, as in {"PriceItem": {...}}, and it ignores any property this class does not
 * declare.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PriceItem")
data class PriceItemOldDTO(
    val discountInfo: DiscountInfoOldDTO? = DiscountInfoOldDTO(),
    val availableAmount: Double? = 0.0,
    val minOrderAmount: Int? = 0,
    val price: Double? = 0.0,
    val localAvailability: Boolean? = false,
    val rank: Int? = 0,
    val bonusAcquired: Int? = 0,
    val plannedBonusAcquired: Int? = 0,
    val maxPrice: Double? = 0.0,
    @JsonDeserialize(using = DateDeserializer::class) val deliveryDate: Date? = Date(0),
    @JsonDeserialize(using = DateDeserializer::class) val deliveryDateMax: Date? = Date(0),
    @JsonDeserialize(using = DateDeserializer::class) val deliveryDateMin: Date? = Date(0),
    @JsonDeserialize(using = DateDeserializer::class) val actualityDate: Date? = Date(0),
    val detailOffer: DetailOfferOldDTO? = DetailOfferOldDTO(),
    @JsonSetter(nulls = Nulls.SKIP)
    val warehouseIds: List<Int> = listOf(),
    val bonusSpentAmountAllowed: Int? = 0,
    val aviaDelivery: Boolean? = false,
    val returnsAllowed: Boolean? = false,
    val supplierReliability: Double? = 0.0,
    val priceListId: Long? = 0, //ID прайс-листа, к которому относится данная позиция
    val marketingActionInfo: MarketingActionOldInfoDTO? = MarketingActionOldInfoDTO(),
    val transportationDisabled: Boolean? = false,
    val used: Boolean? = false,
    val comment: String? = "",
    val images: List<String>? = listOf(),
    val wearPercent: Double? = null
)
