/*
 * Carries a frame number to bind to a vehicle profile, with optional catalog ids and a
 * catalog-binding flag.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The wrapper key is VehicleProfileBindFrameRequest; the catalog ids default to null and
 * bindCatalogs defaults to true.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleProfileBindFrameRequest")
data class VehicleProfileBindFrameRequestDTO(
    val frameNo: String,
    val catalogsVehicleId: String? = null,
    val catalogsCatalogId: String? = null,
    val bindCatalogs: Boolean = true
)
