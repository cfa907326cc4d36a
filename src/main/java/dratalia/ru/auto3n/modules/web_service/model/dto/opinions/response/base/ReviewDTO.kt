/*
 * Generic variant chosen for the Review wrapper key. Its type defaults to UNIDENTIFIED.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base

import com.fasterxml.jackson.annotation.JsonRootName

@Suppress("unused")
@JsonRootName("Review")
data class ReviewDTO(
    val type: ReviewTypeEnum = ReviewTypeEnum.UNIDENTIFIED
): BaseReviewDTO()
