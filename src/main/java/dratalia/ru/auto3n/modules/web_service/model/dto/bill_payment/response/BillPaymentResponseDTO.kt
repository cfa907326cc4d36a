/*
 * Carries a bill payment order's details, such as amount, fee, status, payer contacts, redirect
 * URLs and line items, as Jackson reads them from JSON. Every field has a default, so a missing
 * key leaves an empty string, zero, an empty item list, or the epoch for createdAt. Only createdAt
 * goes through DateDeserializer.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bill_payment.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import dratalia.ru.auto3n.modules.web_service.model.dto.bill_payment.request.BillPaymentRequestItemDTO
import java.util.Date

/**
 * With WRAPPER_OBJECT and NAME, the input must look like {"BillPaymentResponse": {...}}, and
 * unknown keys inside are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("BillPaymentResponse")
data class BillPaymentResponseDTO(
    val lastName: String = "",
    val amount: Double = 0.0,
    val address: String = "",
    val orderId: String = "",
    val fee: Double = 0.0,
    val orderStatus: String = "",
    val payUrl: String = "",
    val userId: Int = 0,
    val urlApp: String = "",
    val transactionId: String = "",

    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date = Date(0L),

    val firstName: String = "",
    val urlAppSuccess: String = "",
    val phone: String = "",
    val pareq: String = "",
    val urlAppFail: String = "",
    val currency: String = "",
    val middleName: String = "",
    val orderDesc: String = "",
    val email: String = "",
    val billPaymentRequestItems : List<BillPaymentRequestItemDTO> = emptyList()
)
