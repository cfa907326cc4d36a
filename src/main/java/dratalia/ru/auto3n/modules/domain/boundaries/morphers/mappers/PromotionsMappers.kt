/*
 * Maps discount and marketing-action DTOs into EDiscountInfo and EMarketingActionInfo. Each entity
 * has two source DTO shapes, one handled by an OLD-named method, and both shapes end in the same
 * domain type.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EDiscountInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionInfo
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DiscountInfoDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DiscountInfoOldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.MarketingActionInfoDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.MarketingActionOldInfoDTO

interface PromotionsMappers {

    /**
     * A null input must still yield a non-null EMarketingActionInfo, as with every method in this
     * interface.
     */
    fun mapOLDMarketingActionInfo(raw: MarketingActionOldInfoDTO?): EMarketingActionInfo

    fun mapMarketingActionInfo(raw: MarketingActionInfoDTO?): EMarketingActionInfo

    fun mapOLDDiscountInfo(raw: DiscountInfoOldDTO?): EDiscountInfo

    fun mapDiscountInfo(raw: DiscountInfoDTO?): EDiscountInfo

}
