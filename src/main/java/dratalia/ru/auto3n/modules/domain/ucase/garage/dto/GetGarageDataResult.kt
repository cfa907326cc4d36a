/*
 * Result listing the garage's vehicles as EVehicleProfile entries; the list may be empty.
 */
package dratalia.ru.auto3n.modules.domain.ucase.garage.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile

data class GetGarageDataResult(
    val vehicles: List<EVehicleProfile>
) : GarageDataResult()
