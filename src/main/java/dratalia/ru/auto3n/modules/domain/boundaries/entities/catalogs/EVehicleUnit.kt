/*
 * Entity for a vehicle unit, identified by catalog, vehicle, unit and group ids plus code and
 * name, with image and thumbnail URLs and an ssd string.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EVehicleUnit : Entity {

    val catalogId: String
    val vehicleId: String
    val unitId: String
    val groupId: String
    val code: String
    val name: String
    val imageUrl: String
    val thumbnailUrl: String
    val ssd: String
    /**
     * Units are listed inside EVehicleUnitCategory, and each unit in turn lists its EVehicleDetail
     * entries.
     */
    val details: List<EVehicleDetail>
    val attributes: List<EAttribute>

}
