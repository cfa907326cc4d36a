/*
 * Holds the brands a vehicle can bind to: one optional maintenance brand and one optional original
 * catalog brand, plus candidate lists of each kind, where only the maintenance list admits null
 * entries.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EVehicleBindableBrands: Entity {
    val canBindToMaintenanceBrand: EMaintenanceBrand?
    val canBindToOriginalCatalog: ECatalogVehicleBindableBrand?
    val canBindToMaintenanceBrandList: List<EMaintenanceBrand?>
    val canBindToOriginalCatalogList: List<ECatalogVehicleBindableBrand>
}
