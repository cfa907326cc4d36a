/*
 * Carries a brand, a bindable-brands value and a vehicle profile id that defaults to -1, with
 * parceling inherited from CatalogDataSet.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleBindableBrands

data class OriginalsCatalogDataSet(
    val vehicleProfileId: Long = -1,
    val brand: String,
    val bindableBrands: EVehicleBindableBrands,
) : CatalogDataSet()
