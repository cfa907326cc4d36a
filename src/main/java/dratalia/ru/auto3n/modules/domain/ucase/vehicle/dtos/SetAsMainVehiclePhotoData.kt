/*
 * Pairs a vehicle id with photo names for the set-as-main variant.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle.dtos

data class SetAsMainVehiclePhotoData(val id:Long, val photos: MutableList<String>) : VehiclePhotoData()
