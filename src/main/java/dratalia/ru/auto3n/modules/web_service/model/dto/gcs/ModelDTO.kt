/*
 * Describes a model by its ids, code, type, start and end year and month, and resources. Every
 * field is nullable with a default of 0, an empty string or an empty list.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import dratalia.ru.auto3n.modules.web_service.model.dto.common.ResourceDTO

@JsonIgnoreProperties(ignoreUnknown = true)
data class ModelDTO(
    val id: Long? = 0,
    val name: String? = "",
    val externalId: String? = "",
    val type: String? = "",
    val code: String? = "",
    val uuid: String? = "",
    val startYear: Int? = 0,
    val startMonth: Int? = 0,
    val endYear: Int? = 0,
    val endMonth: Int? = 0,
    val resources: List<ResourceDTO>? = emptyList(),
)
