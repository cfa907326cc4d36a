/*
 * Holds the category tree for one catalog, vehicle and group. Each element of categories is a
 * VehicleUnitCategoryDTO, which can nest further categories and units.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson writes and reads this as {"VehicleUnitCategoriesInfo": {...}}, with the type name as the
 * only key of the wrapping object. Unknown properties inside are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("VehicleUnitCategoriesInfo")
data class VehicleUnitCategoriesInfoResponseDTO(
    val catalogId: String? = "",
    val vehicleId: String? = "",
    val groupId: String? = "",
    val categories: List<VehicleUnitCategoryDTO>? = emptyList()
)
