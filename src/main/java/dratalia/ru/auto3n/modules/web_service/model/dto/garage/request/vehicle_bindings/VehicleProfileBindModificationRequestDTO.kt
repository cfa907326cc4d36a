/*
 * Carries a modification code to bind to a vehicle profile, read from JSON wrapped under one
 * type-name key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Example body: {"VehicleProfileBindModificationRequest":{"modificationCode":"ABC"}}; extra inner
 * fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleProfileBindModificationRequest")
data class VehicleProfileBindModificationRequestDTO(
    val modificationCode: String = ""
)
