/*
 * Request to start payment of the listed bill numbers for a payer named by first, last and middle
 * name.
 */
package dratalia.ru.auto3n.modules.web.model.dto.fines

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Serialized as {"BillPaymentInitRequest": {...}}; no field has a default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("BillPaymentInitRequest")
data class PaymentInitDTO(
        val billNumbers: List<String>?,
        val firstName: String?,
        val lastName: String?,
        val middleName: String?
)
