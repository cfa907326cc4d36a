/*
 * Holds a mobile payment's amount, gate code, token and reason as JSON wrapped under
 * MobilePaymentRequest.
 */
package dratalia.ru.auto3n.modules.web.model.dto.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * All fields are nullable despite their 0.0 and empty-string defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("MobilePaymentRequest")
data class MobilePaymentRequestForBalanceDTO(
	val amount: Double? = 0.0,
	val gateCode: String? = "",
	val mobilePaymentToken: String? = "",
	val reason: String? = ""
)
