/*
 * Holds one detail with its price items as an EDetailPrice.
 */
package dratalia.ru.auto3n.modules.screens.data.models.prices.list_by_agents

import dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.list_by_agents.EDetailPrice
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem

data class DetailPrice(
    override val detail: EDetail,
    override val prices: List<EPriceItem>
) : EDetailPrice {

    /**
     * True whenever prices has no items, whatever detail holds; the detail field never affects the
     * result.
     */
    override fun isEmpty(): Boolean =
        prices.isEmpty()
}
