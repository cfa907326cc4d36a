/*
 * Maps a highlight key and its string values to JSON, wrapped under the name Highlight.
 */
package dratalia.ru.auto3n.modules.web.model.dto.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unlike key, values is nullable, so it may be null despite its empty-list default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Highlight")
data class HighlightDTO(
	val key: String = "",
	val values: List<String>? = emptyList()
)
