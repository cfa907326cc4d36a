/*
 * Sealed base for the review variants. Jackson reads each entry as a single-key object whose key
 * names the subtype, such as {"ShopReview": {...}}.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer

@Suppress("unused")
@JsonSubTypes(
    JsonSubTypes.Type(value = ReviewDTO::class, name = "Review"),
    JsonSubTypes.Type(value = ProductReviewDTO::class, name = "ProductReview"),
    JsonSubTypes.Type(value = ArticleReviewDTO::class, name = "ArticleReview"),
    JsonSubTypes.Type(value = ShopReviewDTO::class, name = "ShopReview")
)
/**
 * The wrapper key must be one of the four names listed above. Otherwise the subtype cannot be
 * resolved.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
sealed class BaseReviewDTO{
    /**
     * The custom deserializer parses this field. Date(0), the epoch, stays when the key is absent.
     */
    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date = Date(0)
    /**
     * Any field missing from the JSON keeps the default set here.
     */
    val name: String = ""
    val shortcomings: String = ""
    /**
     * The nullable flags and counts default to false or 0, but an explicit JSON null stores null,
     * so readers must handle null.
     */
    val editable: Boolean? = false
    val own: Boolean? = false
    val dislikesCount: Int? = 0
    val adminComment: String = ""
    val ownLike: Boolean? = false
    val personName: String = ""
    val score: Int? = 0
    val likesCount: Int? = 0
    val advantages: String = ""
    val commentsCount: Int? = 0
    val disabled: Boolean? = false
    val mediaIds: List<String> = listOf()
    val id: Int? = 0
    val text: String = ""
    val ownDislike: Boolean? = false
    val deletedSingle: Boolean? = false
    val canComment: Boolean? = false
}
