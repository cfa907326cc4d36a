/*
 * Describes a product's manufacturer in a search result; JSON keys not declared here are ignored.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ManufacturerDTO(
    val aliases: Any?,
    val name: String?,
    val externalId: Any?,
    val id: Long?
)
