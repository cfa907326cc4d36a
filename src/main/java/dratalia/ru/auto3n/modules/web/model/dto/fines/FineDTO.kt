/*
 * Holds one record of monetary, bank-recipient, document, vehicle and payment-state fields as an
 * immutable Kotlin data class that Jackson builds from JSON. Every property is nullable, so a JSON
 * key that is absent leaves the property at its default. For most properties that default is null,
 * but multiplierSize and discountSize start at 0.0 and recipientCorrAccount starts as an empty
 * string. All date properties are read through DateNoTimeZoneDeserializer instead of Jackson's
 * default date handling.
 */
package dratalia.ru.auto3n.modules.web.model.dto.fines

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date
import dratalia.ru.auto3n.modules.web.model.bind.DateNoTimeZoneDeserializer

/**
 * Unknown JSON keys are skipped rather than failing the read, so extra fields from the source do
 * not break parsing. With NAME and WRAPPER_OBJECT, the JSON is a single-key object whose key is
 * the type name, for example {"Penalty": {"amount": 500.0}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.WRAPPER_OBJECT
)
/**
 * This is the wrapper key that both reading and writing expect, so changing it breaks any JSON
 * that uses the current key.
 */
@JsonTypeName("Penalty")
data class FineDTO(
        val addInfo: String? = null,
        val amount: Double? = null,
        val amountToPay: Double? = null,
        val multiplierSize: Double? = 0.0,
        val discountSize: Double? = 0.0,
        val recipientCorrAccount: String? = "",
        val articleCode: String? = null,
        @JsonDeserialize(using = DateNoTimeZoneDeserializer::class)
        val billDate: Date? = null,
        val billNumber: String? = null,
        val carNumber: String? = null,
        @JsonDeserialize(using = DateNoTimeZoneDeserializer::class)
        val createdAt: Date? = null,
        val details: String? = null,
        val discountActive: Boolean? = null,
        @JsonDeserialize(using = DateNoTimeZoneDeserializer::class)
        val discountDate: Date? = null,
        val docName: String? = null,
        val docNumber: String? = null,
        val driverLicence: String? = null,
        val extParams: String? = null,
        val hasPdf: Boolean? = null,
        val hasPhoto: Boolean? = null,
        val revoked: Boolean? = null,
        val legalAct: String? = null,
        @JsonDeserialize(using = DateNoTimeZoneDeserializer::class)
        val locationDate: Date? = null,
        @JsonDeserialize(using = DateNoTimeZoneDeserializer::class)
        val offenseDate: Date? = null,
        val offenseName: String? = null,
        val offensePlace: String? = null,
        val payStatus: String? = null,
        val payerName: String? = null,
        val penaltyPhotos: List<String>? = null,
        val penaltyType: String? = null,
        val quittance: String? = null,
        val recipientAccount: String? = null,
        val recipientBic: String? = null,
        val recipientBankName: String? = null,
        val recipientInn: String? = null,
        val recipientKbk: String? = null,
        val recipientKpp: String? = null,
        val recipientName: String? = null,
        val recipientOkato: String? = null,
        val regCert: String? = null,
        val supplierOrgName: String? = null,
        @JsonDeserialize(using = DateNoTimeZoneDeserializer::class)
        val validUntil: Date? = null,
        val successPaymentId: Long? = null,
        val extinguish: Boolean? = null,
        val location: String? = null,
        val pendingPayment: Boolean? = null
)
