/*
 * Gathers the six lists of an additional price lookup result into an immutable value behind
 * EAdditionalPricesList; each list defaults to empty, so callers can pass only the lists they
 * have.
 */
package dratalia.ru.auto3n.modules.screens.data.models.prices.by_oem

import dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.by_oem.EAdditionalPricesList
import dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.by_oem.EPlace
import dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.by_oem.WarehouseEntity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.list_by_agents.EDetailPrice
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem

data class AdditionalPricesListResponse(
    override val special: List<EPriceItem> = emptyList(),
    override val requested: List<EDetailPrice> = emptyList(),
    override val warehouses: List<WarehouseEntity> = emptyList(),
    override val location: List<EPlace> = emptyList(),
    override val prices: List<EDetailPrice> = emptyList(),
    override val pricesOther: List<EDetailPrice> = emptyList()
) : EAdditionalPricesList
