/*
 * Describes one review as JSON, as a sealed base class whose concrete kind is chosen by the key
 * wrapping the object. All shared fields live here with defaults, and the listed subtypes add
 * their own. Dates and some text or list fields are read or written by custom binders from the
 * bind package instead of Jackson's defaults.
 */
package dratalia.ru.auto3n.modules.web.model.dto.reviews

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.DateSerializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringArrayDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer
import java.util.Date

/**
 * JSON fields the class doesn't declare are skipped instead of making the read fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
)
/**
 * The wrapper key picks the subtype, so {"ShopReview": {"id": 7, "shopProfileId": 3}} becomes a
 * ShopReviewDTO with shopProfileId 3.
 */
@JsonSubTypes(
    JsonSubTypes.Type(value = ShopReviewDTO::class, name = "ShopReview"),
    JsonSubTypes.Type(value = ArticleReviewDTO::class, name = "ArticleReview"),
    JsonSubTypes.Type(value = PProductReviewDTO::class, name = "ProductReview")
)
/**
 * Every parameter has a default, so subclasses can call the no-argument constructor, and any field
 * missing from the JSON keeps its default.
 */
sealed class ReviewItemDTO(
    val id: Long? = 0,
    val name: String? = "",
    @JsonDeserialize(using = DateDeserializer::class)
    @JsonSerialize(using = DateSerializer::class)
    val createdAt: Date? = Date(0),
    val personName: String? = "",
    val editable: Boolean? = false,
    val own: Boolean? = true,
    val disabled: Boolean? = false,
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val adminComment: String? = "",
    val deletedSingle: Boolean? = false,
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val advantages: String? = "",
    val shortcomings: String? = "",
    val text: String? = "",
    @JsonDeserialize(using = NullAsStringArrayDeserializer::class)
    val mediaIds: List<String>? = emptyList(),
    val score: Int? = 0,
    val likesCount: Int? = 0,
    val dislikesCount: Int? = 0,
    val ownLike: Boolean? = false,
    val ownDislike: Boolean? = false,
    val canComment: Boolean? = false,
    val commentsCount: Int? = 0,
)
