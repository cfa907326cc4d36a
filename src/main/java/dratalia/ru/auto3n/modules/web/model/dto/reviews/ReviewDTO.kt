/*
 * Holds one review as an immutable Kotlin data class that Jackson reads from and writes to JSON.
 * Every property has a default, so Kotlin also generates a no-argument constructor. Dates and
 * several nullable fields are read or written through their own serializer and deserializer
 * classes.
 */
package dratalia.ru.auto3n.modules.web.model.dto.reviews

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize

import java.util.Date

import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.DateSerializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsLongDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringArrayDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * Jackson writes and expects the fields wrapped in an object keyed by the type name, as {"Review":
 * {"id": 5, ...}}, so a bare field object will not bind as this type. JSON fields with no matching
 * property are skipped instead of failing. Absent fields keep their defaults: own becomes true
 * while every other flag stays false, and createdAt becomes the epoch instant.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Review")
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReviewDTO(
    val id: Long = 0L,
    @JsonSerialize(using = DateSerializer::class)
    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date = Date(0),
    val personName: String = "",
    val editable: Boolean = false,
    val own: Boolean = true,
    val deletedSingle: Boolean = false,
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val advantages: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val shortcomings: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val text: String = "",
    @JsonDeserialize(using = NullAsStringArrayDeserializer::class)
    val mediaIds: List<String> = emptyList(),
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
    val productId: Long = 0L,
    @JsonDeserialize(using = NullAsLongDeserializer::class)
    val detailId: Long = 0L,
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val adminComment: String = "",
    val name: String = "",
)
