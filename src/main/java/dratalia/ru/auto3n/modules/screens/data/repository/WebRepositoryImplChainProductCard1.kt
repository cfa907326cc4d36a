/*
 * Extracts the products property from a ProductsDTO and passes no other field along.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductsDTO

private val WebRepositoryImplChainProductCard1 = { it: ProductsDTO -> it.products }
