/*
 * Describes a payment to request: an amount, a gate code and a description, defaulting to zero or
 * empty.
 */
package dratalia.ru.auto3n.data.network.payment

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Serialized wrapped under the key "PaymentRequest".
 */
@JsonTypeName("PaymentRequest")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
data class PaymentDataRequestDTO(
    val amount: Double = 0.0,
    val paymentGateCode: String = "",
    val description: String = ""
)
