/*
 * Jackson fills these nullable fields from one resource entry, ignoring undeclared JSON
 * properties.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResourcesItemDTO(
    val original: String?,
    val name: String?,
    val png96: String?,
    val type: String?
)
