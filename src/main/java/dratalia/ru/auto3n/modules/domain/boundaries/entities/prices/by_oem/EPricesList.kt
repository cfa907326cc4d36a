/*
 * Price list variant whose main prices are flat price items, without detail grouping.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.by_oem

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem

interface EPricesList : BasePricesListEntity {
    val prices: List<EPriceItem>
}
