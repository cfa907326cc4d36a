/*
 * One bill's payment line: bill number with amount and fee as Double, all nullable.
 */
package dratalia.ru.auto3n.modules.web.model.dto.fines

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Serialized as {"BillPaymentRequestItem": {...}}; unknown input fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("BillPaymentRequestItem")
data class PaymentItemDTO (
        val billNumber: String?,
        val amount: Double?,
        val fee: Double?)
