/*
 * Carries a request to create a vehicle profile tied to a VIN; it matches the frame variant field
 * for field except bindVin, and every property is nullable and defaulted.
 */
package dratalia.ru.auto3n.modules.web.model.dto.garage

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The wrapper name VehicleProfileCreateRequest is the same as the frame variant's, so the wrapper
 * key alone cannot tell the two apart.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleProfileCreateRequest")
data class VehicleProfileAsVinAddRequestDTO(
    val addedAutomatically: Boolean? = false,
    val bindVin: VehicleProfileBindVinRequestDTO? = VehicleProfileBindVinRequestDTO(),
    val name: String? = "",
    val modelName: String? = "",
    val manufacturerName: String? = "",
    val modificationName: String? = "",
    val manufacturedYear: Int? = 0
)
