package dratalia.ru.auto3n.modules.app.mvp.data.merger

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.price.EShopPriceItem
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Merger

/**
 * [dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Merger] of transportation points with prices.
 */
class TransportationPointsWithPricesMerger : Merger<List<ETransportationPoint>, List<EShopPriceItem>, List<ETransportationPoint>> {

    /**
     * Merge transportation points with prices.
     * @param what transportation points
     * @param with prices
     * @return merged transportation points
     */
    override fun merge(what: List<ETransportationPoint>, with: List<EShopPriceItem>): List<ETransportationPoint> {
        // Mutates the agencies of the given points in place. An agency with no matching price
        // item, or any agency when the price list is empty, keeps its previous priceMin and
        // priceMax.
        what.forEach { point ->
            point.agencies.forEach { agency ->
                // The first price item matching the agent wins
                for (priceItem in with) {
                    if (priceItem.agentId == agency.suggestedAgentId) {
                        agency.setPriceMin(priceItem.priceMin)
                        agency.setPriceMax(priceItem.priceMax)
                        break
                    }
                }
            }
        }
        // Returns the same list instance, so callers still holding the input also see the new
        // prices.
        return what
    }

}
