/*
 * Request to rename the vehicle with vehicleId; the id defaults to 0, but name must be given.
 */
package dratalia.ru.auto3n.modules.domain.ucase.garage.dto

data class EditVehicleNameData(
    val vehicleId: Long = 0,
    val name: String
) : GarageData()
