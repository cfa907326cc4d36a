/*
 * Describes one ordered item as Jackson reads it from JSON: the offered detail with its discount
 * info, quantity, price, bonus counts and a delivery date parsed by DateDeserializer. Every
 * property has a default, so missing keys leave text empty, numbers zero and the date at the
 * epoch.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.orders.info

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DetailOfferOldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DiscountInfoOldDTO

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
        include = JsonTypeInfo.As.WRAPPER_OBJECT,
        use = JsonTypeInfo.Id.NAME)
/**
 * Together with WRAPPER_OBJECT and NAME, this means the item's fields must be wrapped in JSON as
 * {"OrderItem": {...}}.
 */
@JsonTypeName("OrderItem")
data class OrderItemDTO(
        val id: String = "",
        val detailOffer: DetailOfferOldDTO = DetailOfferOldDTO(),
        val note: String = "",
        val amount: Int = 0,
        val price: Double = 0.0,
        val bonusSpent: Int = 0,
        val plannedBonusAcquired: Int = 0,
        val discountInfo: DiscountInfoOldDTO = DiscountInfoOldDTO(),
        @JsonDeserialize(using = DateDeserializer::class)
        val deliveryDate: Date = Date(0)
)
