/*
 * Carries mobile payment settings bound from JSON; unknown keys are ignored, and each field is
 * nullable, defaulting to empty or false.
 */
package dratalia.ru.auto3n.modules.web.model.dto.balance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class MobilePaymentDTO(
        val code: String? = "",
        val type: String? = "",
        val orderSinglePaymentOnly: Boolean? = false,
        val mobileMerchantId: String? = ""
)
