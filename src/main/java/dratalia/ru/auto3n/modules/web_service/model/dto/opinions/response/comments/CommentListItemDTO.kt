/*
 * Adds a creation time, parsed by DateDeserializer, to the CommentBody fields for one comment list
 * entry.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.comments

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer

data class CommentListItemDTO(
    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date = Date(0)
) : CommentBody()
