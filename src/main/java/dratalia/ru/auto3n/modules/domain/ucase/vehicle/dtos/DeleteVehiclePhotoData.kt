/*
 * Pairs a vehicle id with its photo names for the deletion variant.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle.dtos

data class DeleteVehiclePhotoData(val id: Long, val photos: MutableList<String>) : VehiclePhotoData()
