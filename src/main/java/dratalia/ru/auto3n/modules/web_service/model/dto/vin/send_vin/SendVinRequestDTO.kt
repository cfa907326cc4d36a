/*
 * Holds a VIN request with every field nullable and null by default, and no wrapper-object
 * annotation.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.vin.send_vin

data class SendVinRequestDTO(
        val requestBody: String? = null,
        val vehicleProfileId: Int? = null,
        val vin: String? = null
)
