/*
 * Turns price DTOs from two wire formats into domain price items, filling each absent field with a
 * default: zero, false, an empty string or list, or the epoch `Date(0)`. The two public mappers
 * follow the same path: a null DTO yields `PriceItem.empty()`, and otherwise a `PriceItem` is
 * built field by field. Nested detail offer, discount and marketing-action parts are handed to the
 * injected `DetailsMappers` and `PromotionsMappers`. Their results are then cast to the concrete
 * screen models. The class keeps no state beyond those two mappers.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import java.util.Date

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.DetailsMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.PricesMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.PromotionsMappers
import dratalia.ru.auto3n.modules.screens.data.models.promotions.DiscountInfo
import dratalia.ru.auto3n.modules.screens.data.models.promotions.MarketingActionInfo
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.DetailOffer
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.PriceItem
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DetailOfferOldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.DiscountInfoOldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.MarketingActionOldInfoDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.PriceDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.PriceItemOldDTO

/**
 * Holds only the two injected mappers, so both mapping calls depend on them for every nested
 * conversion.
 */
class PricesMappersImpl(
    private val detailsMappers: DetailsMappers,
    private val promotionMappers: PromotionsMappers
) : PricesMappers {

    /**
     * For example, a DTO with `price` and `deliveryDate` null maps to a `PriceItem` with price 0.0
     * and deliveryDate at the epoch, so callers cannot tell a missing value from a real zero. The
     * nested DTOs are passed to the mappers as they are, even when null. `wearPercent` is copied
     * without a default.
     */
    override fun mapPrice(raw: PriceDTO?): EPriceItem =
        raw?.let {
            // Each `as` cast throws `ClassCastException` if a mapper returns an implementation
            // other than the expected screen model. Keep these casts in step with what
            // `DetailsMappers` and `PromotionsMappers` return.
            PriceItem(
                rank = it.rank ?: 0,
                price = it.price ?: 0.0,
                maxPrice = it.maxPrice ?: 0.0,
                minOrderAmount = it.minOrderAmount ?: 0,
                availableAmount = it.availableAmount ?: 0.0,
                plannedBonusAcquired = it.plannedBonusAcquired ?: 0,
                returnsAllowed = it.returnsAllowed ?: false,
                hasAviaDelivery = it.aviaDelivery ?: false,
                bonusSpentAmountAllowed = it.bonusSpentAmountAllowed ?: 0,
                deliveryDate = it.deliveryDate ?: Date(0),
                supplierReliability = it.supplierReliability ?: 0.0,
                actualityDate = it.actualityDate ?: Date(0),
                localAvailability = it.localAvailability ?: false,
                deliveryDateMax = it.deliveryDateMax ?: Date(0),
                warehouseIds = it.warehouseIds ?: emptyList(),
                detailOffer = detailsMappers.mapDetailOffer(it.detailOffer) as DetailOffer,
                discountInfo = promotionMappers.mapDiscountInfo(it.discountInfo) as DiscountInfo,
                marketingActionInfo = promotionMappers.mapMarketingActionInfo(it.marketingActionInfo) as MarketingActionInfo,
                bonusAcquired = it.bonusAcquired ?: 0,
                transportationDisabled = it.transportationDisabled ?: false,
                used = it.used ?: false,
                wearPercent = it.wearPercent,
                comment = it.comment ?: "",
                usedInfoImages = it.images ?: emptyList()
            )
        } ?: PriceItem.empty()

    /**
     * Same field defaults as `mapPrice`, with two differences. `warehouseIds` is copied without a
     * fallback. Nested DTOs are replaced before the mapper calls rather than passed through.
     */
    override fun mapOLDPrice(raw: PriceItemOldDTO?): EPriceItem =
        raw?.let {
            // These casts carry the same concrete-type requirement as the ones in `mapPrice`.
            PriceItem(
                rank = it.rank ?: 0,
                price = it.price ?: 0.0,
                maxPrice = it.maxPrice ?: 0.0,
                minOrderAmount = it.minOrderAmount ?: 0,
                availableAmount = it.availableAmount ?: 0.0,
                plannedBonusAcquired = it.plannedBonusAcquired ?: 0,
                returnsAllowed = it.returnsAllowed ?: false,
                hasAviaDelivery = it.aviaDelivery ?: false,
                bonusSpentAmountAllowed = it.bonusSpentAmountAllowed ?: 0,
                deliveryDate = it.deliveryDate ?: Date(0),
                supplierReliability = it.supplierReliability ?: 0.0,
                actualityDate = it.actualityDate ?: Date(0),
                localAvailability = it.localAvailability ?: false,
                deliveryDateMax = it.deliveryDateMax ?: Date(0),
                warehouseIds = it.warehouseIds,
                // Missing nested DTOs are replaced with default-constructed ones before mapping
                detailOffer = detailsMappers.mapOLDDetailOffer(it.detailOffer ?: DetailOfferOldDTO()) as DetailOffer,
                discountInfo = promotionMappers.mapOLDDiscountInfo(it.discountInfo ?: DiscountInfoOldDTO()) as DiscountInfo,
                marketingActionInfo = promotionMappers.mapOLDMarketingActionInfo(it.marketingActionInfo ?: MarketingActionOldInfoDTO()) as MarketingActionInfo,
                bonusAcquired = it.bonusAcquired ?: 0,
                transportationDisabled = it.transportationDisabled ?: false,
                used = it.used ?: false,
                wearPercent = it.wearPercent,
                comment = it.comment ?: "",
                usedInfoImages = it.images ?: emptyList()
            )
        } ?: PriceItem.empty()

}
