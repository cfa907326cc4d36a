/*
 * Variant chosen for ProductReview-wrapped entries. Its type defaults to PRODUCT when the JSON
 * gives none.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base

import com.fasterxml.jackson.annotation.JsonRootName

@Suppress("unused")
@JsonRootName("ProductReview")
data class ProductReviewDTO(
    val type: ReviewTypeEnum = ReviewTypeEnum.PRODUCT
): BaseReviewDTO()
