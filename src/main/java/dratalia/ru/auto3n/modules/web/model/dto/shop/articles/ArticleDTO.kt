/*
 * Describes one article preview that Jackson reads and writes as a flat set of three optional
 * texts.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop.articles

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Absent values start as empty strings, but the types still admit null, so callers must handle
 * both.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Article")
data class ArticleDTO(
    val title: String? = "",
    val previewText: String? = "",
    val previewImageUrl: String? = ""
)
