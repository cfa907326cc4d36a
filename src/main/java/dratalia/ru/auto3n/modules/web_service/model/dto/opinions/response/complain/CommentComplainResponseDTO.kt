/*
 * Reads a complaint about a comment, sent wrapped as {"CommentComplain": {...}}, ignoring unknown
 * fields and parsing createdAt with DateDeserializer.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.complain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer

/**
 * The wrapper key is all that tells this apart from ReviewComplainResponseDTO, whose fields match
 * this one's one for one.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("CommentComplain")
@JsonIgnoreProperties(ignoreUnknown = true)
data class CommentComplainResponseDTO(
    val personName: String = "",
    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date = Date(0),
    val id: Long = 0,
    val text: String = "",
    val reviewId: Long = 0L
)
