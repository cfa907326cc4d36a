/*
 * Reduces a shops-prices response to at most one price entry per service office, keyed by
 * serviceOfficeId, keeping the response order of the offices.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.price.EShopPriceItem
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.price.ShopPriceItem
import dratalia.ru.auto3n.modules.web.model.dto.pricing.ShopsPricesResponseDTO

class ToPricesFromShopsPricesMapper: Mapper<ShopsPricesResponseDTO, List<EShopPriceItem>> {
    override fun map(from: ShopsPricesResponseDTO): List<EShopPriceItem> {
        val list = mutableListOf<EShopPriceItem>()

        from.shopsPricesResponseItems.forEach { pricesItemDTO ->
            val officeId = pricesItemDTO.serviceOfficeId
            // Offices without details add nothing to the list.
            if (pricesItemDTO.detailPrices.isEmpty()) return@forEach
            for (pricesDetailDTO in pricesItemDTO.detailPrices) {
                if (pricesDetailDTO.prices.isEmpty()) continue
                // Only the first price of the first detail that has prices is used, its price and
                // maxPrice giving the min and max. Example: details [[], [p1, p2]] skip the empty
                // one and add a single item from p1; return@forEach then moves on to the next
                // office.
                val price = pricesDetailDTO.prices.first()
                list.add(
                    ShopPriceItem(
                        id = officeId,
                        priceMin = price.price,
                        priceMax = price.maxPrice
                    )
                )
                // нашли одну и выходим
                return@forEach
            }
        }
        return list
    }
}
