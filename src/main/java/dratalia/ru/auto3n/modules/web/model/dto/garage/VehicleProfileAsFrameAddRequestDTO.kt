/*
 * Carries a request to create a vehicle profile tied to a frame number; every property is nullable
 * and has a default, so it can be built with no arguments.
 */
package dratalia.ru.auto3n.modules.web.model.dto.garage

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown JSON keys are ignored, and the body is wrapped in an object keyed
 * VehicleProfileCreateRequest.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleProfileCreateRequest")
data class VehicleProfileAsFrameAddRequestDTO(
    val addedAutomatically: Boolean? = false,
    val bindFrame: VehicleProfileBindFrameRequestDTO? = VehicleProfileBindFrameRequestDTO(),
    val name: String? = "",
    val modelName: String? = "",
    val manufacturerName: String? = "",
    val modificationName: String? = "",
    val manufacturedYear: Int? = 0
)
