/*
 * Carries one vehicle attribute as code, name and value, each defaulting to an empty string.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Expects a wrapper keyed Attribute; unknown fields are ignored.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Attribute")
@JsonIgnoreProperties(ignoreUnknown = true)
data class ApplicableVehicleAttributeDTO(
    val code: String? = "",
    val name: String? = "",
    val value: String? = ""
)
