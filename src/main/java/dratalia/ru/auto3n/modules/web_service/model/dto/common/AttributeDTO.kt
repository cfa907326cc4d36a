/*
 * Code, name and value triple read as plain JSON, ignoring unknown fields.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AttributeDTO(
    val code: String? = "",
    val name: String? = "",
    val value: String? = "",
)
