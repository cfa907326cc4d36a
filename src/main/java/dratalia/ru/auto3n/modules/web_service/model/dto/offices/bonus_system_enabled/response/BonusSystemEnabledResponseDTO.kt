/*
 * Carries a single enabled flag in a JSON response, which defaults to false when the field is
 * absent.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.offices.bonus_system_enabled.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The JSON is wrapped under the name with its DTO suffix, as {"BonusSystemEnabledResponseDTO":
 * {"enabled": true}}.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("BonusSystemEnabledResponseDTO")
@JsonIgnoreProperties(ignoreUnknown = true)
data class BonusSystemEnabledResponseDTO(
    val enabled: Boolean = false,
)
