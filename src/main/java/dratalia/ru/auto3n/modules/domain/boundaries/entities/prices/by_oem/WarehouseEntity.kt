/*
 * Warehouse with an id and a name. Its delivery point is required, unlike the nullable nested one
 * inside EDeliveryPoint.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.by_oem

import dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.EDeliveryPoint

interface WarehouseEntity {
    val id: Int
    val name: String
    val deliveryPoint: EDeliveryPoint
}
