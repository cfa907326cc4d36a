/*
 * Converts evaluation responses into domain entities. mapDtoToScenarioPrices maps each price group
 * into a DetailPrice with its Detail and PriceItems, and each warehouse into a FilterWarehouse.
 * Every PriceItem asks CartManager whether its offer is already in the cart and computes days
 * until delivery from the device clock and zone. The result therefore depends on the cart contents
 * and on when and where the mapping runs. mapDtoToSearchParametersSet is a separate positional
 * copy of a search parameter set.
 */
package dratalia.ru.auto3n.data.mappers

import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import dratalia.ru.auto3n.data.network.evaluation.DetailDTO
import dratalia.ru.auto3n.data.network.evaluation.DetailOfferDTO
import dratalia.ru.auto3n.data.network.evaluation.DetailPriceDTO
import dratalia.ru.auto3n.data.network.evaluation.DiscountInfoDTO
import dratalia.ru.auto3n.data.network.evaluation.MarketingActionInfoDTO
import dratalia.ru.auto3n.data.network.evaluation.PriceItemDTO
import dratalia.ru.auto3n.data.network.evaluation.ScenarioPricesResponseDTO
import dratalia.ru.auto3n.data.network.evaluation.SearchParametersSetDTO
import dratalia.ru.auto3n.data.network.evaluation.WarehouseDTO
import dratalia.ru.auto3n.domain.entity.evaluation.CartState
import dratalia.ru.auto3n.domain.entity.evaluation.Detail
import dratalia.ru.auto3n.domain.entity.evaluation.DetailOffer
import dratalia.ru.auto3n.domain.entity.evaluation.DetailPrice
import dratalia.ru.auto3n.domain.entity.evaluation.DiscountInfo
import dratalia.ru.auto3n.domain.entity.evaluation.FilterWarehouse
import dratalia.ru.auto3n.domain.entity.evaluation.MarketingActionInfo
import dratalia.ru.auto3n.domain.entity.evaluation.PriceItem
import dratalia.ru.auto3n.domain.entity.evaluation.ScenarioPrices
import dratalia.ru.auto3n.domain.entity.evaluation.SearchParametersSet
import dratalia.ru.auto3n.modules.domain.managers.CartManager

object EvaluationMapper {

    /**
     * Order of prices and warehouses is kept as received.
     */
    fun mapDtoToScenarioPrices(dto: ScenarioPricesResponseDTO) =
        dto.run {
            ScenarioPrices(
                prices.map { mapDtoToDetailPrice(it) },
                warehouses.map { mapDtoToWarehouse(it) }
            )
        }

    /**
     * Fields are passed by position in constructor order. default is always set to false
     * regardless of the DTO.
     */
    fun mapDtoToSearchParametersSet(dto: SearchParametersSetDTO) =
        dto.run {
            SearchParametersSet(
                id,
                scenario,
                name,
                position,
                applyAutomatically,
                useSources,
                allowCrosses,
                crossesTypeRestriction,
                usedFilter,
                minRank,
                bestOffersOnly,
                bestOffersLimit,
                highestRankOffersOnly,
                promoFilter,
                description,
                default = false
            )
        }

    private fun mapDtoToPriceItem(priceItemDTO: PriceItemDTO) =
        priceItemDTO.run {
            // A missing detailOffer, discountInfo or marketingActionInfo becomes a
            // default-constructed entity. inCart reads the raw DTO offer and falls back to ""
            // and 0 when detailOffer is null. Cart quantity and state always start at 0 and
            // DEFAULT.
            PriceItem(
                detailOffer = detailOffer?.let { mapDtoToDetailOffer(it) } ?: DetailOffer(),
                price,
                maxPrice,
                deliveryDateMin,
                deliveryDate,
                aviaDelivery,
                returnsAllowed,
                availableAmount,
                actualityDate,
                supplierReliability,
                rank,
                minOrderAmount,
                localAvailability,
                warehouseIds,
                bonusSpentAmountAllowed,
                plannedBonusAcquired,
                discountInfo = discountInfo?.let { mapDtoToDiscountInfo(it) } ?: DiscountInfo(),
                priceListId,
                marketingActionInfo = marketingActionInfo?.let {
                    // The nested marketing DTO is copied field by field into the entity.
                    mapDtoToMarketingActionInfo(it)
                } ?: MarketingActionInfo(),
                transportationDisabled,
                used,
                wearPercent,
                comment,
                images,
                inCart = CartManager.checkInCartWithOfferId(
                    priceItemDTO.detailOffer?.offerId ?: "",
                    priceItemDTO.detailOffer?.priceListId ?: 0
                ),
                cartQuantity = 0,
                cartState = CartState.DEFAULT,
                deliveryDays = getDeliveryMax(deliveryDate)
            )
        }

    /**
     * Converts the instant to a calendar date in the system zone and counts whole days from
     * today's date in that zone, ignoring the time of day. For example, today the 10th and
     * delivery on the 13th at any hour give 3. Delivery today gives 0, and a past date gives a
     * negative number.
     */
    private fun getDeliveryMax(deliveryDate: Date): Int {
        val deliveryLocalDate =
            deliveryDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        val currentLocalDate = LocalDate.now(ZoneId.systemDefault())

        return ChronoUnit.DAYS.between(currentLocalDate, deliveryLocalDate).toInt()
    }

    /**
     * The detail goes through the same mapDtoToDetail used for offers. Each price item is mapped
     * through mapDtoToPriceItem, which makes one CartManager lookup per item.
     */
    private fun mapDtoToDetailPrice(detailPriceDTO: DetailPriceDTO) = detailPriceDTO.run {
        DetailPrice(
            detail = mapDtoToDetail(detail),
            prices = prices.map { mapDtoToPriceItem(it) }
        )
    }

    private fun mapDtoToWarehouse(warehouseDTO: WarehouseDTO) = warehouseDTO.run {
        // Only id and name come from the DTO; the third constructor argument is always false.
        FilterWarehouse(id, name, false)
    }

    /**
     * The nested detail is converted with mapDtoToDetail; the other three fields are copied
     * unchanged.
     */
    private fun mapDtoToDetailOffer(detailOfferDTO: DetailOfferDTO) = detailOfferDTO.run {
        DetailOffer(
            detail = mapDtoToDetail(detail),
            priceListId = priceListId,
            offerId = offerId,
            selfOrder = selfOrder
        )
    }

    /**
     * Copies the six identifying fields one to one.
     */
    private fun mapDtoToDetail(detailDTO: DetailDTO) = detailDTO.run {
        Detail(
            brand = brand,
            brandAlias = brandAlias,
            oem = oem,
            brandId = brandId,
            detailId = detailId,
            name = name
        )
    }

    /**
     * Copies contract and self-order discount percent and sum one to one.
     */
    private fun mapDtoToDiscountInfo(discountInfoDTO: DiscountInfoDTO) = discountInfoDTO.run {
        DiscountInfo(
            contractDiscountPercent = contractDiscountPercent,
            contractDiscountSum = contractDiscountSum,
            selfOrderDiscountPercent = selfOrderDiscountPercent,
            selfOrderDiscountSum = selfOrderDiscountSum
        )
    }

    private fun mapDtoToMarketingActionInfo(marketingActionInfoDTO: MarketingActionInfoDTO) =
        marketingActionInfoDTO.run {
            MarketingActionInfo(
                marketingActionId = marketingActionId,
                marketingActionName = marketingActionName,
                marketingDiscountPercent = marketingDiscountPercent,
                marketingDiscountSum = marketingDiscountSum
            )
        }
}
