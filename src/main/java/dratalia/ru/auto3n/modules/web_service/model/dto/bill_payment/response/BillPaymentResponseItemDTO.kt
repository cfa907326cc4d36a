/*
 * Holds one bill-payment record as read from JSON by Jackson. Every field has a default, so a
 * missing key yields an empty string, 0.0, false or the epoch date rather than an error. Only
 * createdAt is turned into a Date, via DateDeserializer; the other date-like fields stay raw
 * strings.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bill_payment.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer

/**
 * Unknown keys are skipped, and the record is expected inside a single-key wrapper object, such as
 * {"BillPaymentItem": {...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME,
)
/**
 * This is the wrapper key the type info uses, so the incoming key must match this name.
 */
@JsonTypeName("BillPaymentItem")
data class BillPaymentResponseItemDTO(
    val transactionAt: String = "",
    val recipientINN: String = "",
    val recipientKPP: String = "",
    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date = Date(0),
    val billAmount: Double = 0.0,
    val recipientAccount: String = "",
    val recipientName: String = "",
    val payerName: String = "",
    val details: String = "",
    val uipDate: String = "",
    val uin: String = "",
    val uip: String = "",
    val hasDocument: Boolean = false,
    val recipientBankName: String = "",
    val billDate: String = "",
    val transactionId: String = "",
    val parentTransactionId: String = "",
    val bankId: String = "",
    val payerAddress: String = "",
    val personId: String = "",
    val recipientOKTMO: String = "",
    val billNumber: String = "",
    val sumPay: Double = 0.0,
    val recipientBIC: String = "",
    val status: String = "",
)
