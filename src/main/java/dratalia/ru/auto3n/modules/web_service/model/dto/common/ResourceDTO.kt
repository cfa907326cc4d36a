/*
 * Named resource with png96 and original fields; only type is non-nullable, and unknown fields are
 * ignored.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResourceDTO(
    val name: String? = "",
    val png96: String? = "",
    val original: String? = "",
    val type: String = "",
)
