/*
 * Describes one applicable vehicle by brand, catalog, name, ssd and vehicle id, with its attribute
 * list.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * No parameter has a default, so Kotlin callers pass all six; JSON input is wrapped under
 * ApplicableVehicle.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ApplicableVehicle")
@JsonIgnoreProperties(ignoreUnknown = true)
data class ApplicableVehicleDTO(
    val brand: String?,
    val catalog: String?,
    val name: String?,
    val ssd: String?,
    val vehicleId: String?,
    val attributes: List<ApplicableVehicleAttributeDTO>?
)
