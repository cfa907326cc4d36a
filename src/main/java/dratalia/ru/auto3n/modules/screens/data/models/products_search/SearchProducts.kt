/*
 * Bundles one parts-search result behind ESearchProducts: the offer summary, the brand and
 * attribute lists, and the product list. Emptiness comes from the summary's own check together
 * with the product list.
 */
package dratalia.ru.auto3n.modules.screens.data.models.products_search

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search.EProductAttributeCount
import dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search.EProductBrands
import dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search.EProductOfferTotalInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search.ESearchProducts

/** Результат поиска автозапчастей */
data class SearchProducts(
    override val offersTotalInfoDTO : EProductOfferTotalInfo,
    override val brands             : List<EProductBrands>,
    override val attributes         : List<EProductAttributeCount>,
    override val data               : List<EProduct>
) : ESearchProducts {


    /**
     * Either condition is enough, so found products still count as empty if the summary is all
     * zero. Brands and attributes are never checked.
     */
    override fun isEmpty() : Boolean =
        this.offersTotalInfoDTO.isEmpty() || this.data.isEmpty()


    companion object {

        // Uses the all-zero summary and empty lists, so isEmpty() returns true for this value.
        fun empty() : SearchProducts = SearchProducts(
            offersTotalInfoDTO  = ProductOfferTotalInfo.empty(),
            brands              = listOf(),
            attributes          = listOf(),
            data                = listOf()
        )
    }
}
