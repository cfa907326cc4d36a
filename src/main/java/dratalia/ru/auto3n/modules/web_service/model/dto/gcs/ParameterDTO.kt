package dratalia.ru.auto3n.modules.web_service.model.dto.gcs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Jackson DTO for a parameter (name/value).
 * Nested: values holds child parameters.
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ParameterDTO(
	val id: Long? = null,
	val count: Int? = null,
	val name: String? = null,
	val value: String? = null,
	val selected: Boolean? = null,
	val externalId: String? = null,
	val values: List<ParameterDTO>? = null,
)
