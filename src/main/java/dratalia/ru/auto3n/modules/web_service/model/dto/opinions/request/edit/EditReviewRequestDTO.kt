/*
 * Holds an edited review's score, advantages, shortcomings, attached media ids and text as an
 * immutable value mapped to and from JSON.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.request.edit

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME,
)
/**
 * The wrapper key is CreateArticleReviewRequest, so the JSON must be
 * {"CreateArticleReviewRequest": {...}} to map onto this class.
 */
@JsonTypeName("CreateArticleReviewRequest")
data class EditReviewRequestDTO (
    val score: Int,
    val advantages: String,
    val shortcomings: String,
    val mediaIds: List<String>,
    val text: String
)
