/*
 * Aggregate product search result exposed as an Entity: the product list in data plus the brand
 * counts, attribute counts and offer totals that go with it.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct

interface ESearchProducts : Entity {
    val brands: List<EProductBrands>
    val attributes: List<EProductAttributeCount>
    val data: List<EProduct>
    /**
     * Not nullable, so every implementation must supply offer totals even when data is empty.
     */
    val offersTotalInfoDTO: EProductOfferTotalInfo
}
