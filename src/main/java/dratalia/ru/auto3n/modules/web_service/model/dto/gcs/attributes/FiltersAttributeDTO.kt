/*
 * Pairs one attribute id with a list of value ids, ignoring unknown JSON fields.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.attributes

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class FiltersAttributeDTO(
    val attribute: Long,
    val values: List<Long>
)
