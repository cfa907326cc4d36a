/*
 * Holds one node of a catalog's vehicle-unit group tree, read from JSON wrapped in an object keyed
 * VehicleUnitGroup.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName ("VehicleUnitGroup")
/**
 * Child nodes use this same type, so each list element gets the same wrapper; groups stays null
 * when the JSON omits it.
 */
data class VehicleUnitGroupDTO
(
    val groupId: String = "",
    val name: String = "",
    val synonyms: String = "",
    val groups: List<VehicleUnitGroupDTO>? = null
)
