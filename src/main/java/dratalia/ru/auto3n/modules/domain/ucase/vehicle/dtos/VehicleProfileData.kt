/*
 * Holds a vehicle id, which is zero when built without arguments.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle.dtos

data class VehicleProfileData(val id: Long = 0)
