/*
 * Binds an article review's articleId onto ReviewItemDTO under the Jackson root name
 * ArticleReview.
 */
package dratalia.ru.auto3n.modules.web.model.dto.reviews

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("ArticleReview")
data class ArticleReviewDTO(
        val articleId: Int = 0
): ReviewItemDTO()
