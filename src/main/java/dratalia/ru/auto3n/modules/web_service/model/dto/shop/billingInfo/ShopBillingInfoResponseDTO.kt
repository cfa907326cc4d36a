/*
 * Holds a shop's billing, company and bank details as an immutable data class that Jackson reads
 * from or writes to JSON. Every property defaults to an empty string, 0 or false, so an instance
 * can be built with no arguments, and a field missing from the input keeps that default.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shop.billingInfo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Together these annotations make Jackson nest the fields under a single wrapper key
 * ShopBillingInfo, as in {"ShopBillingInfo": {"iban": ...}}. Input fields this class does not
 * declare are skipped instead of failing.
 */
@JsonTypeName("ShopBillingInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
data class ShopBillingInfoResponseDTO(
    val companyBankAccount: String = "",
    val bankRegistrationNumber: String = "",
    val companyName: String = "",
    val bankName: String = "",
    val correspondentBankAccountName: String = "",
    val vatPercent: Int = 0,
    val bankRegistrationNumberName: String = "",
    val accountantName: String = "",
    val correspondentBankAddress: String = "",
    val bankTaxRegistrationNumber: String = "",
    val directorName: String = "",
    val billingType: Int = 0,
    val billingCurrency: Int = 0,
    val additionalInfo: String = "",
    val correspondentBankAccount: String = "",
    val billingTypeName: String = "",
    val swift: String = "",
    val bankTaxRegistrationNumberName: String = "",
    val taxRegistrationNumberName: String = "",
    val vatPayer: Boolean = false,
    val companyRegistrationNumberName: String = "",
    val companyRegistrationNumber: String = "",
    val additionalTrackingNumber: String = "",
    val ownerAgentId: Int = 0,
    val bankAddress: String = "",
    val additionalTrackingNumberName: String = "",
    val correspondentBankSwift: String = "",
    val companyAddress: String = "",
    val iban: String = "",
    val taxRegistrationNumber: String = "",
    val bic: String = "",
)
