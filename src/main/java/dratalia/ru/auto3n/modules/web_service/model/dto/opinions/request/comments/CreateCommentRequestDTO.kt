package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.request.comments

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * DTO для запроса о создании комментария.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("CreateCommentRequest")
data class CreateCommentRequestDTO(
    val parentCommentId: Int,
    val mediaIds: List<String>,
    val text: String
)
