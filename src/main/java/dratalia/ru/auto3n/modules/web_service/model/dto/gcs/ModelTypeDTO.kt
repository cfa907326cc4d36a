/*
 * Carries the same fields as ModelDTO, in a different order, and adds a nested modelGroup.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import dratalia.ru.auto3n.modules.web_service.model.dto.common.ResourceDTO

@JsonIgnoreProperties(ignoreUnknown = true)
data class ModelTypeDTO(
    val id: Long? = 0,
    val endYear: Int? = 0,
    val endMonth: Int? = 0,
    val name: String? = "",
    val type: String? = "",
    val code: String? = "",
    val uuid: String? = "",
    val startYear: Int? = 0,
    val startMonth: Int? = 0,
    val externalId: String? = "",
    val resources: List<ResourceDTO>? = emptyList(),
    val modelGroup: ModelDTO? = ModelDTO(),
)
