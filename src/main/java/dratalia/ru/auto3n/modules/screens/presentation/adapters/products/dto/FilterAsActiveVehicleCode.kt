/*
 * Active vehicle-code filter that holds a name, an image string and a VehicleCode. Its value gives
 * the raw code to FilterVehicleCode users, and formattedCode adds a prefix chosen by the code's
 * type.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode

data class FilterAsActiveVehicleCode(
    val name: String,
    val image: String,
    val code: VehicleCode,
) : FilterVehicleCode() {

    override val value: String
        get() = code.code

    /**
     * A VIN code ABC gives "VIN: ABC". Any type outside the three listed cases falls to else and
     * returns the bare code.
     */
    fun formattedCode(): String =
        when (code.type) {
            VehicleCode.Type.VIN -> "VIN: ${code.code}"
            VehicleCode.Type.FRAME -> "FRAME: ${code.code}"
            VehicleCode.Type.CHASSIS -> "CHASSIS: ${code.code}"
            else -> code.code
        }
}
