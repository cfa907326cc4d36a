/*
 * Holds the top-level list of vehicle-unit groups, read under the same VehicleUnitGroup wrapper
 * key as its nodes.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName ("VehicleUnitGroup")
/**
 * An absent groups key gives an empty list, not the null that child lists get.
 */
data class VehicleUnitGroupRootDTO
(
    val groups: List<VehicleUnitGroupDTO> = emptyList(),
)
