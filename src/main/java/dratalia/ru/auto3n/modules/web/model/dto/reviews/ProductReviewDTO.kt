/*
 * Holds one product review as a plain Jackson-mapped data class: who wrote it and when, its
 * advantages, shortcomings and text, attached media ids, score, like and dislike counts with the
 * viewer's own votes, comment and edit flags, and the brand, oem, product and detail it belongs
 * to. It has no behaviour, and equality and copying come from the data class.
 */
package dratalia.ru.auto3n.modules.web.model.dto.reviews

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.DateSerializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsLongDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringArrayDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer
import java.util.Date

/**
 * Unknown JSON keys are skipped. The object is written as, and read from, a wrapper whose single
 * key is the type name, so {"ProductReview": {...}}. Only createdAt uses the custom date binders.
 * Only advantages, adminComment, mediaIds, productId and detailId have custom null handling, while
 * shortcomings and text do not. Each property has a default, for example createdAt is Date(0), the
 * epoch.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName(value = "ProductReview")
data class ProductReviewDTO(
    val id: Long = 0,
    @JsonSerialize(using = DateSerializer::class)
    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date = Date(0),
    val personName: String = "",
    val editable: Boolean = false,
    val own: Boolean = true,
    val deletedSingle: Boolean = false,
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val advantages: String = "",
    val shortcomings: String = "",
    val text: String = "",
    @JsonDeserialize(using = NullAsStringArrayDeserializer::class)
    val mediaIds: List<String> = listOf(),
    val score: Int = 0,
    val likesCount: Int = 0,
    val dislikesCount: Int = 0,
    val ownLike: Boolean = false,
    val ownDislike: Boolean = false,
    val commentsCount: Int = 0,
    val canComment: Boolean = false,
    val disabled: Boolean = false,
    val brand: String = "",
    val oem: String = "",
    @JsonDeserialize(using = NullAsLongDeserializer::class)
    val productId: Long = 0,
    @JsonDeserialize(using = NullAsLongDeserializer::class)
    val detailId: Long = 0,
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val adminComment: String = "",
    val name: String = ""
) {

}
