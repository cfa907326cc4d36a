/*
 * Holds one review as exchanged in JSON through Jackson. Reading skips unknown properties, and
 * fields missing from the input take the constructor defaults. Those defaults are zero, empty,
 * false or the epoch date, except own, which defaults to true. Only createdAt, advantages and
 * mediaIds use custom serializers or deserializers; the other fields use Jackson's own handling.
 */
package dratalia.ru.auto3n.modules.app.scenario.data.dto.reviews

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.DateSerializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringArrayDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer
import java.util.Date

/**
 * WRAPPER_OBJECT with Id.NAME nests the fields under the key "Review", as in {"Review": {"id": 5,
 * …}}, and reading expects that same wrapper.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Review")
data class ReviewDTO(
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
    val mediaIds: List<String> = emptyList(),

    val score: Int = 0,

    val likesCount: Long = 0L,

    val dislikesCount: Long = 0L,

    val ownLike: Boolean = false,

    val ownDislike: Boolean = false,

    val commentsCount: Long = 0L,

    val canComment: Boolean = false,

    val disabled: Boolean = false
)
