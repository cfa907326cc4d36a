/*
 * Holds a name, value and key, each defaulting to an empty string.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info

data class VehicleAdditionalInfoDTO(
    val name: String? = "",
    val value: String? = "",
    val key: String? = "",
)
