/*
 * Response that carries back one ReviewEntity for a shop review request.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.resp

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity

data class ResponseShopReview(val review: ReviewEntity)
