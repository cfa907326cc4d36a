/*
 * Holds one payment request read from JSON; id and contractId default to -1, and the companion
 * holds known status strings.
 */
package dratalia.ru.auto3n.data.network.payment

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Wrapped under the key "PaymentRequestInfo".
 */
@JsonTypeName("PaymentRequestInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
data class PaymentRequestInfoDTO(
    val id: Long = -1L,
    val externalOrderId: String = "",
    val amount: Double = 0.0,
    val gateCode: String = "",
    val currencyIsoNumber: String = "",
    val contractId: Long = -1,
    val status: String = ""
    ) {

    /**
     * Each const is a compile-time string, so it can serve as a when branch against status.
     */
    companion object {
        const val STATUS_CREATED = "CREATED"
        const val STATUS_COMPLETED = "COMPLETED"
        const val STATUS_NOT_COMPITED= "NOT_COMPITED"
    }
}
