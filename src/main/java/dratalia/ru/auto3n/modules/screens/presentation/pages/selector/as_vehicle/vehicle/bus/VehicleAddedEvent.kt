/*
 * Bus event that pairs catalog VehicleData with its EVehicleProfile; the tag defaults to empty and
 * passes up to VehiclesEvent for bus filtering.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData

data class VehicleAddedEvent(
    val data: VehicleData,
    val vehicle: EVehicleProfile,
    override val tag: String = "",
    ) : VehiclesEvent(tag)
