/*
 * Pairs oemRequested and brandRequested with oem and brand, plus a price list id, agent id,
 * contact fields and a message, wrapped in JSON as WrongCrossRequest.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.feedback.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown keys are ignored, and absent fields keep their 0, 0L or empty-string defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("WrongCrossRequest")
data class WrongCrossFeedbackDTO(
    val oemRequested: String = "",
    val agentId: Int = 0,
    val brandRequested: String = "",
    val phone: String = "",
    val oem: String = "",
    val name: String = "",
    val priceListId: Long = 0L,
    val message: String = "",
    val brand: String = "",
    val email: String = ""
)
