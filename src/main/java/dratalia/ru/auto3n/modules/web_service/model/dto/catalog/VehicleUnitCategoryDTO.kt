/*
 * Describes one node of a unit category tree. childrenCategories holds this same type, so a tree
 * of any depth maps onto nested lists, with units attached at each level.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Wrapped under the key VehicleUnitCategory, the same key VehicleUnitCategoryResponseDTO uses. A
 * field absent from the JSON keeps its empty default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("VehicleUnitCategory")
data class VehicleUnitCategoryDTO(
    val ssd: String? = "",
    val categoryId: String? = "",
    val code: String? = "",
    val name: String? = "",
    val childrenCategories: List<VehicleUnitCategoryDTO>? = emptyList(),
    val units: List<VehicleUnitDTO>? = emptyList()
)
