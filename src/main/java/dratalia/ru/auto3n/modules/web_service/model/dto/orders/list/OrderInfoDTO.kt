/*
 * Holds one order as Jackson reads it from an order list response. Every property has a default,
 * so a missing key leaves an empty string, zero, false, the epoch date or a default nested object.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.orders.list

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import dratalia.ru.auto3n.modules.web_service.model.dto.orders.OrderStatusDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shipping_methods.ShippingMethodDTO

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * With WRAPPER_OBJECT and NAME type info, the JSON for this type sits inside a single-key object,
 * as {"OrderInfo": {...}}. Keys not declared here are ignored.
 */
@JsonTypeName("OrderInfo")
data class OrderInfoDTO(
    val id: String = "",
    val number: String = "",
    val status: OrderStatusDTO = OrderStatusDTO(),
    val payable: Boolean = false,
    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date = Date(0),
    val sumPrice: Double = 0.0,
    val goodsPrice: Double = 0.0,
    val comment: String = "",
    val shipment: ShippingMethodDTO = ShippingMethodDTO()
)
