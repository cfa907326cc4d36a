/*
 * Describes a bill payment as JSON: transaction, terminal and card details, a creation date read
 * through DateDeserializer, the paid items and a nested PaymentResponseDTO.
 */
package dratalia.ru.auto3n.modules.web.model.dto.fines

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import java.util.Date

/**
 * The JSON is wrapped in an object keyed BillPayment, and unknown keys are dropped.
 * billPaymentItems is a var that defaults to an empty list, so it can be replaced after
 * construction. Every other field is nullable and has no default.
 */
@JsonIgnoreProperties(ignoreUnknown=true)@JsonTypeInfo(include=JsonTypeInfo.As.WRAPPER_OBJECT,use=JsonTypeInfo.Id.NAME)@JsonTypeName("BillPayment")
data class BillPaymentDTO(
    val id: Long ?,
    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date?,
    val transactionId: String?,
    val transactionStatus: String?,
    val authCode: String?,
    val terminal: String?,
    val cardNumber: String?,
    var billPaymentItems: List<BillPaymentItemDTO> = emptyList(),
    val billPaymentRequest: PaymentResponseDTO?
)
