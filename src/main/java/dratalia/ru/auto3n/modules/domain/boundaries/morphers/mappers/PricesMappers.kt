/*
 * Maps PriceDTO and PriceItemOldDTO into one domain type, EPriceItem; inputs are nullable, but
 * each result must be non-null.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.PriceDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.PriceItemOldDTO

interface PricesMappers {

    fun mapPrice(raw: PriceDTO?): EPriceItem

    fun mapOLDPrice(raw: PriceItemOldDTO?): EPriceItem

}
