/*
 * Holds one bill payment record read from JSON by Jackson. Amounts, transaction time and
 * identifiers stay as raw strings, and only the three date fields go through DateDeserializer.
 * Every field is nullable, so a null in the input is accepted rather than rejected.
 */
package dratalia.ru.auto3n.modules.web.model.dto.fines

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer

/**
 * Unknown JSON keys are skipped, and the record must come wrapped in an object keyed by its type
 * name, as {"BillPaymentItem": {...}}. The three Date fields default to the epoch, Date(0), when
 * the class is built in Kotlin without them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("BillPaymentItem")
data class BillPaymentItemDTO(
    @JsonDeserialize(using = DateDeserializer::class) val createdAt: Date? = Date(0),
    val parentTransactionId: String?,
    val transactionId: String?,
    val transactionAt: String?,
    val billNumber: String?,
    @JsonDeserialize(using = DateDeserializer::class) val billDate: Date? = Date(0),
    val uin: String?,
    val recipientAccount: String?,
    val recipientName: String?,
    val recipientBankName: String?,
    val payerName: String?,
    val personId: String?,
    val payerAddress: String?,
    val sumPay: String?,
    val details: String?,
    val uip: String?,
    @JsonDeserialize(using = DateDeserializer::class) val uipDate: Date? = Date(0),
    val status: String?,
    val bankId: String?,
    val hasDocument: Boolean?,
    val recipientINN: String?,
    val recipientKPP: String?,
    val recipientOKTMO: String?,
    val recipientBIC: String?
)
