/*
 * Holds one bill payment read from JSON by Jackson: timestamps parsed through DateDeserializer,
 * transaction and card fields, payment items, the related request and the payer's profile. Every
 * property has a default (Date(0), empty string, zero, empty list or a default nested DTO), so a
 * no-argument instance can be built.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bill_payment.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import java.util.Date

/**
 * JSON properties with no matching field are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * Because the type id is included as a wrapper object, the payload is expected as
 * {"PersonBillPayment": {...}}.
 */
@JsonTypeName("PersonBillPayment")
data class PersonBillPaymentDTO(
    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date = Date(0),
    @JsonDeserialize(using = DateDeserializer::class)
    val transactionChangedAt: Date = Date(0),
    val authCode: String = "",
    val transactionStatus: String = "",
    val id: Int = 0,
    val terminal: String = "",
    val transactionId: String = "",
    val cardNumber: String = "",
    val billPaymentItems: List<BillPaymentResponseItemDTO> = emptyList(),
    val billPaymentRequest: BillPaymentResponseDTO = BillPaymentResponseDTO(),
    val personProfile: PersonProfileDTO = PersonProfileDTO(),
)
