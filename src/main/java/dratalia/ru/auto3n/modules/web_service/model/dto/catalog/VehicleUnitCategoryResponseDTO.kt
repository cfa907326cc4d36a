/*
 * Carries one category and its units, without the childrenCategories level that
 * VehicleUnitCategoryDTO has.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unlike the lists in the other DTOs, units is non-nullable, so callers can iterate it without a
 * null check. It defaults to empty when the JSON omits it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("VehicleUnitCategory")
data class VehicleUnitCategoryResponseDTO(
    val ssd: String? = "",
    val categoryId: String? = "",
    val code: String? = "",
    val name: String? = "",
    val units: List<VehicleUnitDTO> = emptyList()
)
