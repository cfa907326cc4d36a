/*
 * Request to add an already built EVehicleProfile; automatic defaults to false when omitted.
 */
package dratalia.ru.auto3n.modules.domain.ucase.garage.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile

data class AddProfileGarageData(
    val profile: EVehicleProfile,
    val automatic: Boolean = false,
) : GarageData()
