/*
 * Describes one category hit in unified search by id, code, name, image link and highlights. It is
 * read from an object wrapped under the Category key.
 */
package dratalia.ru.auto3n.modules.web.model.dto.unified

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web.model.dto.common.HighlightDTO

/**
 * Unknown fields are dropped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Category")
data class UnifiedSearchCategoryDTO(
    val categoryId: Int = 0,
    val code: String? = "",
    val name: String? = "",
    val imageUrl: String? = "",
    val highlights: List<HighlightDTO>? = emptyList(),
)
