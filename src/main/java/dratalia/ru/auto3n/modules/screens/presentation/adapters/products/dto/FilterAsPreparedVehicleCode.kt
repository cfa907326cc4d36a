/*
 * Prepared vehicle-code filter with the same fields and prefixing as the active one. Its value
 * returns the raw code string.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode

data class FilterAsPreparedVehicleCode(
    val name: String,
    val image: String,
    val code: VehicleCode,
) : FilterVehicleCode() {

    override val value: String
        get() = code.code

    /**
     * A FRAME code X1 gives "FRAME: X1". Any other unlisted type returns the code unchanged.
     */
    fun formattedCode(): String =
        when (code.type) {
            VehicleCode.Type.VIN -> "VIN: ${code.code}"
            VehicleCode.Type.FRAME -> "FRAME: ${code.code}"
            VehicleCode.Type.CHASSIS -> "CHASSIS: ${code.code}"
            else -> code.code
        }
}
