/*
 * Describes how a profile is bound to a frame number and to catalog identifiers, and serves as the
 * bindFrame default in the frame-based create request.
 */
package dratalia.ru.auto3n.modules.web.model.dto.garage

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The body is wrapped under VehicleProfileBindFrameRequest; frameNo defaults to null, while the
 * catalog ids default to empty strings and bindCatalogs defaults to true.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleProfileBindFrameRequest")
data class VehicleProfileBindFrameRequestDTO(
    val frameNo: String? = null,
    val catalogsVehicleId: String? = "",
    val catalogsCatalogId: String? = "",
    val catalogsModificationSsd: String? = "",
    val bindCatalogs: Boolean? = true
)
