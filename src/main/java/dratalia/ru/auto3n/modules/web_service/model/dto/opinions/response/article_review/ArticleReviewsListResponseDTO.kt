/*
 * Jackson model for a review list response. The JSON is expected to be wrapped under the key
 * ListInfo, and unknown keys are skipped.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.article_review

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.BaseReviewDTO

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class ArticleReviewsListResponseDTO(
    val data: List<BaseReviewDTO> = listOf()
) : BaseList()
