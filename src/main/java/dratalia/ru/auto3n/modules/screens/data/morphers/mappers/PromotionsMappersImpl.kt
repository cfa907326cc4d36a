/*
 * Turns promotion DTOs from the web service into domain discount and marketing-action entities,
 * handling both the current and the older response shape. Each of the four methods works on its
 * own DTO type and shares no state with the others. When the DTO is null, a method returns the
 * model's empty() value instead of passing null on. Missing numbers become zero and a missing
 * action name becomes an empty string, so callers always get a filled entity.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EDiscountInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionInfo
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.PromotionsMappers
import dratalia.ru.auto3n.modules.screens.data.models.promotions.DiscountInfo
import dratalia.ru.auto3n.modules.screens.data.models.promotions.MarketingActionInfo
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DiscountInfoDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DiscountInfoOldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.MarketingActionInfoDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.MarketingActionOldInfoDTO

class PromotionsMappersImpl : PromotionsMappers {

    /**
     * A null DTO and a DTO with all four fields null give different objects: the first gives
     * DiscountInfo.empty(), and the second gives a DiscountInfo with every sum and percent set to
     * 0.0.
     */
    override fun mapDiscountInfo(raw: DiscountInfoDTO?): EDiscountInfo {
        if (raw == null) {
            return DiscountInfo.empty()
        } else {
            return DiscountInfo(
                contractDiscountSum = raw.contractDiscountSum ?: 0.0,
                selfOrderDiscountSum = raw.selfOrderDiscountSum ?: 0.0,
                contractDiscountPercent = raw.contractDiscountPercent ?: 0.0,
                selfOrderDiscountPercent = raw.selfOrderDiscountPercent ?: 0.0
            )
        }
    }

    override fun mapMarketingActionInfo(raw: MarketingActionInfoDTO?): EMarketingActionInfo {
        if (raw == null) {
            return MarketingActionInfo.empty()
        } else {
            return MarketingActionInfo(
                marketingActionId = raw.marketingActionId ?: 0L,
                marketingActionName = raw.marketingActionName.orEmpty(),
                marketingDiscountPercent = raw.marketingDiscountPercent ?: 0.0,
                marketingDiscountSum = raw.marketingDiscountSum ?: 0.0
            )
        }
    }

    /**
     * Unlike mapDiscountInfo, this copies the old DTO's fields with no null defaults, so only a
     * null DTO as a whole is handled here.
     */
    override fun mapOLDDiscountInfo(raw: DiscountInfoOldDTO?): EDiscountInfo {
        if (raw == null) {
            return DiscountInfo.empty()
        } else {
            return DiscountInfo(
                contractDiscountSum = raw.contractDiscountSum,
                selfOrderDiscountSum = raw.selfOrderDiscountSum,
                contractDiscountPercent = raw.contractDiscountPercent,
                selfOrderDiscountPercent = raw.selfOrderDiscountPercent
            )
        }
    }

    /**
     * Uses the same defaults as mapMarketingActionInfo (a missing id becomes 0L and a missing name
     * becomes ""), so both response shapes with the same values give the same entity.
     */
    override fun mapOLDMarketingActionInfo(raw: MarketingActionOldInfoDTO?): EMarketingActionInfo {
        if (raw == null) {
            return MarketingActionInfo.empty()
        } else {
            return MarketingActionInfo(
                marketingActionId = raw.marketingActionId ?: 0L,
                marketingActionName = raw.marketingActionName.orEmpty(),
                marketingDiscountPercent = raw.marketingDiscountPercent ?: 0.0,
                marketingDiscountSum = raw.marketingDiscountSum ?: 0.0
            )
        }
    }

}
