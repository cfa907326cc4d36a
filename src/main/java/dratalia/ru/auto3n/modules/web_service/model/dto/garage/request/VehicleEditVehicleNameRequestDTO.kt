/*
 * Carries a new vehicle name in a request body, which Jackson expects wrapped under one type-name
 * key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Example body: {"VehicleProfileNameUpdateRequest":{"name":"My car"}}; unknown inner fields are
 * skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleProfileNameUpdateRequest")
data class VehicleEditVehicleNameRequestDTO(val name: String = "")
