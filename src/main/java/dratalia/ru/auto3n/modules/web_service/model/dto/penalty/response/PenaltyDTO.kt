/*
 * Holds one penalty record from a web-service response as an immutable data class, with Jackson
 * annotations steering how its date fields are read. The five date fields are parsed by
 * DateDeserializer, while the other fields map by name with no custom handling. Each property has
 * a default, so a record can be built with only some values given.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.penalty.response

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import java.util.Date

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor. A bare
 * instance holds the epoch instant, Date(0), for each date, empty strings, zero amounts and false
 * flags, so these defaults cannot be told apart from real values of the same kind.
 */
data class PenaltyDTO(
    val amountToPay: Double = 0.0,
    val discountActive: Boolean = false,
    val docNumber: String = "",
    val penaltyPhotos: List<String> = listOf(),
    val penaltyType: String = "",
    val recipientKbk: String = "",
    val multiplierSize: Double = 0.0,
    val revoked: Boolean = false,
    val recipientInn: String = "",
    val recipientOkato: String = "",
    val recipientKpp: String = "",
    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date = Date(0),
    val extinguish: Boolean = false,
    val docName: String = "",
    val recipientAccount: String = "",
    @JsonDeserialize(using = DateDeserializer::class)
    val offenseDate: Date = Date(0),
    val payerName: String = "",
    val recipientName: String = "",
    val details: String = "",
    val quittance: String = "",
    val supplierOrgName: String = "",
    val amount: Double = 0.0,
    val discountSize: Double = 0.0,
    val recipientBankName: String = "",
    val successPaymentId: Long = 0,
    val extParams: String = "",
    val driverLicence: String = "",
    val addInfo: String = "",
    @JsonDeserialize(using = DateDeserializer::class)
    val billDate: Date = Date(0),
    val carNumber: String = "",
    val recipientCorrAccount: String = "",
    val offenseName: String = "",
    val regCert: String = "",
    val hasPhoto: Boolean = false,
    @JsonDeserialize(using = DateDeserializer::class)
    val discountDate: Date = Date(0),
    val offensePlace: String = "",
    val legalAct: String = "",
    @JsonDeserialize(using = DateDeserializer::class)
    val validUntil: Date = Date(0),
    val location: String = "",
    val billNumber: String = "",
    val hasPdf: Boolean = false,
    @JsonDeserialize(using = DateDeserializer::class)
    val locationDate: Date = Date(0),
    val payStatus: String = "",
    val articleCode: String = "",
    val recipientBic: String = ""
)
