/*
 * Holds one option of a ParameterDTO, given as name, ssd and value strings.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Each option comes wrapped as {"ParameterOption": {...}}; unknown keys are ignored and missing
 * ones become empty strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ParameterOption")
data class ParameterOptionDTO(
    val name: String = "",
    val ssd: String = "",
    val value: String = ""
)
