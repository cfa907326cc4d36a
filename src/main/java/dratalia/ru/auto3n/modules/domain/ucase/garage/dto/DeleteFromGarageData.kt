/*
 * Request to delete one vehicle by id; vehicleId defaults to 0 if omitted.
 */
package dratalia.ru.auto3n.modules.domain.ucase.garage.dto

data class DeleteFromGarageData(
    val vehicleId: Long = 0
) : GarageData()
