/*
 * Wraps one page of ArticleDTO entries together with the paging counters total, skip and limit.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop.articles

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The wrapper key is "ListInfo", not the class name, and each list element keeps its own
 * {"Article":{...}} wrapper.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class ArticlesListDTO(
    val total: Int = 0,
    val skip: Int = 0,
    val limit: Int = 0,
    val data: List<ArticleDTO> = emptyList()
)
