package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.request.comments

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * DTO для запроса обновления комментария.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("UpdateCommentRequest")
data class UpdateCommentRequestDTO(
    @field:JsonProperty("text")
    val test: String,
    val mediaIds: List<String>
)
