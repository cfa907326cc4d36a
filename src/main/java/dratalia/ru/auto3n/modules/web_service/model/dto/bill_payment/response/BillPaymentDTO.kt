/*
 * Holds one bill payment response as Jackson reads it; every field has a default, so a missing
 * JSON key leaves an empty string, zero, epoch date or empty list. Only createdAt goes through
 * DateDeserializer, while transactionChangedAt stays raw text.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bill_payment.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer

/**
 * Unknown keys are skipped, and the object must arrive wrapped under its type name, e.g.
 * {"BillPayment": {"id": 5}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("BillPayment")
data class BillPaymentDTO(

    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date = Date(0),

    val transactionChangedAt: String = "",

    val authCode: String = "",

    val transactionStatus: String = "",

    val id: Int = 0,

    val terminal: String = "",

    val transactionId: String = "",

    val cardNumber: String = "",

    val billPaymentItems: List<BillPaymentResponseItemDTO> = listOf(),

    val billPaymentRequest: BillPaymentResponseDTO = BillPaymentResponseDTO()


)
