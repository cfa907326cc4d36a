/*
 * Contract for a settlement entity: its identifiers, name, center coordinates (also as an array),
 * a radius, and its parent region and area.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity

interface ESettlement: Entity {
    val id: Long
    val name: String
    val latitude: Double
    val longitude: Double
    val radius: Int
    val coordinates: DoubleArray
    val regionName: String
    val areaName: String
    val areaId: Long
    val regionId: Long
}
