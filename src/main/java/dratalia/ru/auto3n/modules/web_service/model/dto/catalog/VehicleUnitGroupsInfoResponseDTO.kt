/*
 * Pairs a catalog id with the root of its vehicle-unit group tree, read inside a VehicleUnitGroup
 * wrapper object.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName ("VehicleUnitGroup")
/**
 * Missing keys leave an empty id and an empty root, and unknown keys are skipped.
 */
data class VehicleUnitGroupsInfoResponseDTO
(
    val catalogId: String = "",
    val root: VehicleUnitGroupRootDTO = VehicleUnitGroupRootDTO(),
)
