/*
 * Holds a shop's billing details (owner agent, company, bank, correspondent bank, tax and
 * registration data) as a Jackson-mapped data class that reads and writes them wrapped under a
 * named JSON key.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown JSON properties are skipped on read instead of failing, and the type info below wraps
 * the whole object in an outer JSON object keyed by its type name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME,
)
/**
 * This name is the wrapper key, e.g. {"ShopBillingInfo": {"ownerAgentId": 5}}. Every constructor
 * parameter is nullable and has a default, so Kotlin also generates a no-argument constructor.
 */
@JsonTypeName("ShopBillingInfo")
data class ShopBillingInfoDTO (
    val ownerAgentId: Long? = 0,
    val directorName: String? = "",
    val accountantName: String? = "",
    val bankName: String? = "",
    val bankAddress: String? = "",
    val correspondentBankAccount: String? = "",
    val correspondentBankAddress: String? = "",
    val correspondentBankSwift: String? = "",
    val companyName: String? = "",
    val companyAddress: String? = "",
    val companyBankAccount: String? = "",
    val bic: String? = "",
    val swift: String? = "",
    val iban: String? = "",
    val additionalInfo: String? = "",
    val additionalTrackingNumber: String? = "",
    val additionalTrackingNumberName: String? = "",
    val billingType: String? = "",
    val billingTypeName: String? = "",
    val vatPayer: Boolean? = false,
    val vatPercent: Double? = 0.0,
    val bankTaxRegistrationNumber: String? = "",
    val bankTaxRegistrationNumberName: String? = "",
    val bankRegistrationNumber: String? = "",
    val bankRegistrationNumberName: String? = "",
    val billingCurrency: Double? = 0.0,
    val taxRegistrationNumberName: String? = "",
    val taxRegistrationNumber: String? = "",
    val companyRegistrationNumberName: String? = "",
    val companyRegistrationNumber: String? = "",
    val correspondentBankAccountName: String? = "",
)
