/*
 * Holds promotion details and counts as empty when the list has no entries.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.products

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail

data class PromotionsDataset(val actions: List<EMarketingActionDetail>) : Dataset() {
    override fun isEmpty(): Boolean = actions.isEmpty()
}
