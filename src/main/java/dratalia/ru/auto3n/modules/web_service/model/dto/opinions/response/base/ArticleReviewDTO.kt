/*
 * Entries wrapped in ArticleReview map here. Data class equality compares only type, not the
 * inherited fields.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base

import com.fasterxml.jackson.annotation.JsonRootName

@Suppress("unused")
@JsonRootName("ArticleReview")
data class ArticleReviewDTO(
    val type: ReviewTypeEnum = ReviewTypeEnum.ARTICLE
): BaseReviewDTO()
