/*
 * Holds a payment result read from JSON; its text fields default to empty and requestId to -1.
 */
package dratalia.ru.auto3n.data.network.payment

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The body must be an object keyed "Result".
 */
@JsonTypeName("Result")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
data class PaymentFormUrlDTO(
    val data: String = "",
    val httpMethod: String = "",
    val status: String = "",
    val externalOrderId: String = "",
    val requestId: Long = -1L
)
