/*
 * Carries a vehicle id, a new photo file and current photo names.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle.dtos

import java.io.File

data class AddVehiclePhotoData(val id: Long, val photo: File, val photos: MutableList<String>): VehiclePhotoData()
