/*
 * Carries a payment request of amount, gate code and description, which Jackson writes wrapped as
 * {"PaymentRequest": {...}}.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.payments.get_url.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Fields left out default to 0.0 or an empty string, and unknown keys are skipped on reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PaymentRequest")
data class GetPaymentDataRequestDTO(
        val amount: Double = 0.0,
        val paymentGateCode: String = "",
        val description: String = ""
    )
