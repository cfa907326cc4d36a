/*
 * One sort rule: a field name and a direction, both required plain strings.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.attributes

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class FiltersSortDTO(
    val field: String,
    val direction: String
)
