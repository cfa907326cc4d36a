/*
 * Combines product data: one EProduct into another, two attribute lists into one, and a list of
 * reviews into a product.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mergers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews.EBaseReview

interface ProductsMergers {
    fun mergeProducts(src: EProduct, buildIn: EProduct): EProduct

    fun mergeProductAttributes(first: List<EAttribute>, second: List<EAttribute>): List<EAttribute>

    /**
     * Returns an EProduct rather than a list, so the reviews are combined with the product passed
     * as src.
     */
    fun mergerReviews(src: EProduct, reviews: List<EBaseReview>): EProduct
}
