/*
 * Wraps a shop review DTO and adds the shop profile id.
 */
package dratalia.ru.auto3n.modules.screens.data.models.review

import dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews.EShopReview
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.ShopReviewDTO

data class ShopReview(
    val src: ShopReviewDTO
): BaseReview(src), EShopReview {

    /**
     * Read straight from the DTO, without a null fallback.
     */
    override val shopProfileId: Long get() = src.shopProfileId

    override fun isEmpty(): Boolean = (src.id ?: 0) <= 0
}
