/*
 * Shop profile request in which only shopProfileId must be supplied.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.req

import dratalia.ru.auto3n.modules.app.scenario.domain.dtos.ProductStoryDTO
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity

data class RequestShopProfile(
    val shopProfileId: Long,
    val oldReviews: List<ReviewEntity>? = null,
    val sortType: ProductStoryDTO.SortType = ProductStoryDTO.SortType.NEW
)
