/*
 * Reads a comment sent wrapped as {"Comment": {...}}, skipping unknown fields and adding
 * reviewType to the CommentBody fields.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.comments

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("Comment")
@JsonIgnoreProperties(ignoreUnknown = true)
data class CommentDTO(
    val reviewType: String = ""
) : CommentBody()
