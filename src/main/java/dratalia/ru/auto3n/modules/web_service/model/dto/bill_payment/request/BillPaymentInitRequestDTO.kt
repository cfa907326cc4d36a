/*
 * Carries the payer's name, address, bill numbers and order description to start a bill payment,
 * as JSON wrapped under the BillPaymentInitRequest key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bill_payment.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown JSON properties are ignored, and every field has a default, so the constructor can be
 * called with no arguments.
 */
@JsonTypeName("BillPaymentInitRequest")
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
data class BillPaymentInitRequestDTO(
    val firstName: String = "",
    val lastName: String = "",
    val address: String = "",
    val billNumbers: List<String> = emptyList(),
    val middleName: String = "",
    val orderDesc: String = ""
)
