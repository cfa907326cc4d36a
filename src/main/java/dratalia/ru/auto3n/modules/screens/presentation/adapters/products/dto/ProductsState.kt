/*
 * Detail state with a product list, a separate Long total that need not equal items.size, and
 * asNew defaulting to true.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct

data class ProductsState(
    val total: Long,
    val items: List<EProduct>,
    val asNew: Boolean = true,
) : DetailsState()
