/*
 * Price list variant whose main prices are grouped per detail, not flat items.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.by_oem

import dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.list_by_agents.EDetailPrice

interface EAdditionalPricesList : BasePricesListEntity {
    val prices: List<EDetailPrice>
}
