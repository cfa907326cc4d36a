/*
 * Models one order summary as parsed from JSON, with its status nested as an OrderStatusDTO and
 * its creation time read through DateDeserializer.
 */
package dratalia.ru.auto3n.modules.web.model.dto.orders

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer

/**
 * Expected wrapped as {"OrderInfo": {...}}. Because OrderStatusDTO carries its own wrapper
 * annotation, status must also arrive as {"OrderStatus": {...}}. The createdAt default Date(0) is
 * epoch zero.
 */
@JsonIgnoreProperties(ignoreUnknown = true) @JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME) @JsonTypeName("OrderInfo")
data class OrderInfoDTO(
        val id: Long = 0,
        val number: String? = "",
        val comment: String? = "",
        val status: OrderStatusDTO = OrderStatusDTO(),
        val payable: Boolean = false,
        @JsonDeserialize(using = DateDeserializer::class)
        val createdAt: Date = Date(0),
        val sumPrice: Double = 0.0
)
