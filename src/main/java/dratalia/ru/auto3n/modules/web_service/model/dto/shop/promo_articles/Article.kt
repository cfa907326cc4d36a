/*
 * Carries one promotional article's preview image URL, title and preview text as a JSON data
 * object.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shop.promo_articles

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Wrapper-object typing nests these fields under an "Article" key, and unknown JSON properties are
 * skipped.
 */
@JsonTypeName("Article")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
data class Article(
    val previewImageUrl: String = "",
    val title: String = "",
    val previewText: String =""
)
