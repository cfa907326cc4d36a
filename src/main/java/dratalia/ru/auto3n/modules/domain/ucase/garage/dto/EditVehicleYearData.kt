/*
 * Request to set newYear on vehicleId; both fields are required and have no defaults.
 */
package dratalia.ru.auto3n.modules.domain.ucase.garage.dto

data class EditVehicleYearData(
    val vehicleId: Long,
    val newYear: Int,
) : GarageData()
