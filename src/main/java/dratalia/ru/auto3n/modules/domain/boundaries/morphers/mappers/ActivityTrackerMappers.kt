/*
 * Converts either a marketing action detail or a product card entity into the same TrackerDataDTO,
 * so both produce the single payload type used for activity tracking.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionDetail
import dratalia.ru.auto3n.modules.web_service.model.dto.activity_tracking.TrackerDataDTO

interface ActivityTrackerMappers {
    fun mapMarketingAction(
        marketingActionDetail: EMarketingActionDetail
    ): TrackerDataDTO

    fun mapProductCard(product: EProduct): TrackerDataDTO
}
