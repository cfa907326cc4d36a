/*
 * Adapts a raw warehouse record to WarehouseEntity; a null name reads as an empty string and a
 * null id as 0.
 */
package dratalia.ru.auto3n.modules.screens.data.models.prices.by_oem

import dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.by_oem.WarehouseEntity
import dratalia.ru.auto3n.modules.screens.data.models.prices.DeliveryPoint
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.WarehouseOldDTO

data class Warehouse(
    val raw: WarehouseOldDTO
) : WarehouseEntity {
    override val name: String
        get() = raw.name.orEmpty()

    override val id: Int
        get() = raw.id ?: 0

    /**
     * Each read builds a new DeliveryPoint, from the raw one or, if it is absent, with no
     * arguments.
     */
    override val deliveryPoint: DeliveryPoint
        get() = raw.deliveryPoint?.let { DeliveryPoint(it) } ?: DeliveryPoint()
}
