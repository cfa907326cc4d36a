/*
 * Looks up one marketing action among the DTO's data entries by the id given at construction, and
 * wraps the match in MarketingActionDetail.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionDetail
import dratalia.ru.auto3n.modules.screens.data.models.promotions.MarketingActionDetail
import dratalia.ru.auto3n.modules.web_service.model.dto.bonuses.MarketingActionsDetailsDTO

internal class MarketingInfoFinder(private val marketingActionId: Long) : (MarketingActionsDetailsDTO) -> EMarketingActionDetail {
    override fun invoke(marketingActionsDetails: MarketingActionsDetailsDTO): EMarketingActionDetail =
        marketingActionsDetails.data?.find {
            it.id == marketingActionId
        }?.let {
            MarketingActionDetail(it)
        } ?: MarketingActionDetail()
}
