/*
 * Pairs one detail with a list of its price items. EShopsPricesResponseItem, EAdditionalPricesList
 * and BasePricesListEntity hold lists of this type.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.list_by_agents

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem

interface EDetailPrice : Entity {
    val detail: EDetail
    val prices: List<EPriceItem>
}
