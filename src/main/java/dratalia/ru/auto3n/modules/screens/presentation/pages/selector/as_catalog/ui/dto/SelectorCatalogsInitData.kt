/*
 * Shared base for catalog selector start data: each subclass carries VehicleData and does its own
 * parceling.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto

import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile

sealed class SelectorCatalogsInitData(
    open val vehicleData: VehicleData
) : Parcelable {
    var vehicle: EVehicleProfile? = null
        set(value) { field = value }
}
