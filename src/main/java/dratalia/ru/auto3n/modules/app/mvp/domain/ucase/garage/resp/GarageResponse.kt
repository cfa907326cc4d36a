/*
 * Holds the full vehicle list and one selected vehicle, which may be null.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.garage.resp

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN

data class GarageResponse(
    val vehicles: List<VehicleProfileN>,
    val vehicle: VehicleProfileN?
)
