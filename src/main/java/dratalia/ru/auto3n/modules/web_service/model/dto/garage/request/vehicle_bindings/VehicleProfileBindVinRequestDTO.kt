/*
 * Carries a VIN to bind to a vehicle profile, plus optional catalog ids and a catalog-binding
 * flag.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unlike in the frame request, the vin itself is nullable; the wrapper key is
 * VehicleProfileBindVinRequest.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleProfileBindVinRequest")
data class VehicleProfileBindVinRequestDTO(
    val vin: String? = null,
    val catalogsVehicleId: String? = null,
    val catalogsCatalogId: String? = null,
    val bindCatalogs: Boolean = true
)
