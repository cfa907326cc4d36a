package dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.by_oem

import dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.list_by_agents.EDetailPrice
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem

/**
 * Both price list subtypes share this shape. Each declares its own prices list with a different
 * element type, so prices is not declared here.
 */
interface BasePricesListEntity {
    val warehouses: List<WarehouseEntity>
    val location: List<EPlace>
    /** Цены других агентов на эти оем */
    val requested: List<EDetailPrice>
    val special: List<EPriceItem>
    /** Цены других деталей без привязки к оем */
    val pricesOther: List<EDetailPrice>
}
