/*
 * List navigation: opening a product's page or its related pricing.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.navigation

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct

interface ProductsListNavigator : Navigator {

    fun openProductPage(product: EProduct)

    fun goToRelatedProductPricing(product: EProduct)
}
