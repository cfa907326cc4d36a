/*
 * Describes one order from the web service, nesting its status, shipment, item list and an error
 * entry.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.orders.info

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.google.gson.annotations.SerializedName

import java.util.Date

import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import dratalia.ru.auto3n.modules.web_service.model.dto.common.CodeMessageItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.orders.OrderStatusDTO

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Order")
data class OrderInfoResponseDTO(
        val id: String = "",
        val number: String = "",
        val status: OrderStatusDTO = OrderStatusDTO(),
        val payable: Boolean = false,
        @JsonDeserialize(using = DateDeserializer::class)
        val createdAt: Date = Date(0L),
        val sumPrice: Double = 0.0,
        val comment: String = "",
        val shipment: OrderShipmentDTO = OrderShipmentDTO(),
        val items: List<OrderItemDTO> = emptyList(),
        @field:SerializedName("Error")
        val error: CodeMessageItemDTO = CodeMessageItemDTO()
)
