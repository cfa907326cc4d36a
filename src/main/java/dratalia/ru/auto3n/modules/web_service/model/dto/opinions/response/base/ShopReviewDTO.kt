/*
 * Shop variant for the ShopReview key. It adds shopProfileId, which stays 0 when the JSON omits
 * it.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base

import com.fasterxml.jackson.annotation.JsonRootName

@Suppress("unused")
@JsonRootName("ShopReview")
data class ShopReviewDTO(
    val shopProfileId: Long = 0,
    val type: ReviewTypeEnum = ReviewTypeEnum.SHOP
): BaseReviewDTO()
