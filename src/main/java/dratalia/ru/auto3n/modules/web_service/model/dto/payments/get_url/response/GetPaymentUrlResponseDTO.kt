/*
 * Reads a result shaped as {"Result": {"data": "...", "status": "..."}} and keeps both values as
 * plain strings.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.payments.get_url.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown keys are skipped, and an absent key leaves an empty string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Result")
data class GetPaymentUrlResponseDTO(
        val data: String = "",
        val status: String = ""
)
