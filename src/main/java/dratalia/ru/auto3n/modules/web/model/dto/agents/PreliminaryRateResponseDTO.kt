/*
 * Describes one shipping option: its method id and name, estimated delivery date and prices, where
 * the base price is a Double but the fee and total are Int.
 */
package dratalia.ru.auto3n.modules.web.model.dto.agents

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import java.util.Date

/**
 * JSON arrives wrapped as {"PreliminaryRateResponse": {...}}, and an absent field keeps its
 * default, such as the epoch Date(0) or 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PreliminaryRateResponse")
data class PreliminaryRateResponseDTO(
    @JsonDeserialize(using = DateDeserializer::class)
    val estimatedDeliveryDate: Date = Date(0),
    val basePrice: Double = 0.0,
    val additionalFee: Int = 0,
    val totalPrice: Int = 0,
    val shippingMethodId: Long = 0,
    val shippingMethodName: String = "",
)
