package dratalia.ru.auto3n.modules.web_service.model.dto.gcs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import dratalia.ru.auto3n.modules.web_service.model.dto.common.AttributeDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.common.ResourceDTO

/**
 * Represents a modification with id, date range, name, code, UUID, ...
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ModificationDTO(
    val id: Long? = 0,
    val endYear: Int? = 0,
    val endMonth: Int? = 0,
    val name: String? = "",
    val code: String? = "",
    val uuid: String? = "",
    val startYear: Int? = 0,
    val startMonth: Int? = 0,
	val externalId: String? = "",
	val attributeValues: List<AttributeDTO>,
	val resources: List<ResourceDTO>? = listOf()
)
