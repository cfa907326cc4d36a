/*
 * Describes one bill within a payment request by its number, amount and fee, wrapped under the
 * BillPaymentRequestItem key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bill_payment.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Amount and fee default to 0.0 when absent from the constructor call, and unknown JSON properties
 * are skipped.
 */
@JsonTypeName("BillPaymentRequestItem")
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
data class BillPaymentRequestItemDTO(
    val amount: Double = 0.0,
    val fee: Double = 0.0,
    val billNumber: String = ""
)
