/*
 * Describes one vehicle unit with the catalog, vehicle and group ids it sits under, its image
 * links, its applicable attributes and its details.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Serialized as {"VehicleUnit": {...}}, so each element of a category's units list carries this
 * wrapper. All twelve properties default to an empty string or an empty list when missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("VehicleUnit")
data class VehicleUnitDTO(
    val catalogId: String? = "",
    val vehicleId: String? = "",
    val groupId: String? = "",
    val unitId: String? = "",
    val ssd: String? = "",
    val filter: String? = "",
    val code: String? = "",
    val name: String? = "",
    val thumbnailUrl: String? = "",
    val imageUrl: String? = "",
    val attributes: List<ApplicableVehicleAttributeDTO>? = emptyList(),
    val details: List<VehicleDetailDTO>? = emptyList()
)
