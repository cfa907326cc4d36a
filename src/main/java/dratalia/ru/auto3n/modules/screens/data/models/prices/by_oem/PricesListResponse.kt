/*
 * Carries a price lookup result behind EPricesList as an immutable value of six lists, each
 * defaulting to empty so a partly filled response needs no null checks.
 */
package dratalia.ru.auto3n.modules.screens.data.models.prices.by_oem

import dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.by_oem.EPlace
import dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.by_oem.EPricesList
import dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.by_oem.WarehouseEntity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.list_by_agents.EDetailPrice
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem

data class PricesListResponse(
    override val special: List<EPriceItem> = emptyList(),
    override val requested: List<EDetailPrice> = emptyList(),
    override val warehouses: List<WarehouseEntity> = emptyList(),
    override val location: List<EPlace> = emptyList(),
    override val prices: List<EPriceItem> = emptyList(),
    override val pricesOther: List<EDetailPrice> = emptyList()
) : EPricesList
