/*
 * Shop review: the shared review fields plus the shop profile id.
 */
package dratalia.ru.auto3n.modules.web.model.dto.reviews

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("ShopReview")
data class ShopReviewDTO(
    val shopProfileId: Int = 0
) : ReviewItemDTO()
