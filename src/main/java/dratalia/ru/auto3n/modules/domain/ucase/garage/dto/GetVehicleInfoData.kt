/*
 * Request for one vehicle's info by id; vehicleId defaults to 0L when omitted.
 */
package dratalia.ru.auto3n.modules.domain.ucase.garage.dto

data class GetVehicleInfoData(
    val vehicleId: Long = 0L
) : GarageData()
