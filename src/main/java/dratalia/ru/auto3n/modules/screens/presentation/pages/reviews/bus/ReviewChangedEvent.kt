/*
 * Carries a changed review together with its product as one reviews bus event.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews.EBaseReview

data class ReviewChangedEvent(
    val review: EBaseReview,
    val product: EProduct
) : ReviewsEvent()
