package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.request.article_review

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * DTO для запроса создания отзыва к статье.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("CreateArticleReviewRequest")
data class CreateArticleReviewRequestDTO(
    val score: Int,
    val advantages: String,
    val shortcomings: String,
    val articleId: Int,
    val name: String,
    val mediaIds: List<Int>,
    val text: String
)
