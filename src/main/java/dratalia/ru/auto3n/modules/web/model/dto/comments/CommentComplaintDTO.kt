/*
 * Represents a complaint about a comment: the person's name, the comment id, the text and the
 * creation time.
 */
package dratalia.ru.auto3n.modules.web.model.dto.comments

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import java.util.Date

/**
 * Input must be wrapped as {"CommentComplain": {...}}. Unlike BonusDTO, createdAt uses Jackson's
 * own date handling rather than DateDeserializer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("CommentComplain")
data class CommentComplaintDTO(
        val id: Long = 0L,
        val createdAt: Date = Date(0L),
        val personName: String = "",
        val commentId: Long = 0L,
        val text: String = ""
)
