/*
 * Parcelable state for the catalog-maintenance selector step; the constructor values are parceled,
 * and chainType is also passed to SelectorDataSet.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance.ui.dto

import kotlinx.parcelize.Parcelize

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet

@Parcelize
data class SelectorCatalogMaintenanceDataSet(
    override val subTitle: String,
    val modificationId: Long,
    val vehicleData: VehicleData,
    val vehicleType: VehicleType,
    override val chainType: ChainType
) : SelectorDataSet(chainType) {

    /**
     * Declared in the class body, so Parcelize leaves it out of the parcel, and a restored copy
     * starts as false.
     */
    var isFromGarage = false

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; it is also
     * not parceled.
     */
    lateinit var parentGroup: EGroup
}
