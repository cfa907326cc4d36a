/*
 * Holds the brands a garage vehicle can be linked to: one original-catalog entry with its list and
 * one maintenance-brand entry with its list, each defaulting to an empty value.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.ECatalogVehicleBindableBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EMaintenanceBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleBindableBrands

data class VehicleBindableBrands(

        override val canBindToOriginalCatalog: ECatalogVehicleBindableBrand = VehicleBindableBrand(),
        override val canBindToOriginalCatalogList: List<ECatalogVehicleBindableBrand> = listOf(),

        override val canBindToMaintenanceBrand: EMaintenanceBrand = MaintenanceBrand(),
        override val canBindToMaintenanceBrandList: List<EMaintenanceBrand> = listOf()
) : EVehicleBindableBrands {
    /**
     * Only the two original-catalog fields decide emptiness; the maintenance-brand fields are not
     * checked here.
     */
    override fun isEmpty(): Boolean =
        canBindToOriginalCatalog.isEmpty() && canBindToOriginalCatalogList.isEmpty()
}
