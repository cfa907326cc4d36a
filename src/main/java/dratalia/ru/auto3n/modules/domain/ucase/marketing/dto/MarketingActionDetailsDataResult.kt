/*
 * Wraps one fetched marketing action detail entity as the output of the details case.
 */
package dratalia.ru.auto3n.modules.domain.ucase.marketing.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionDetail

data class MarketingActionDetailsDataResult(val marketingActionDetails: EMarketingActionDetail)
