/*
 * Identifies a promotion whose products are listed, by id and optional detail.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.products

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail

data class PromotionProductsDataset(
    val marketingId: Int,
    val promotion: EMarketingActionDetail?,
    val fromPromotionsList: Boolean
) : ProductsDataset() {
    /**
     * Both conditions are needed to be empty, so id 5 with a null detail is not empty.
     */
    override fun isEmpty(): Boolean =
        marketingId <= 0 && (promotion == null || promotion.isEmpty())
}
