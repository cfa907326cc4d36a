/*
 * Reads a list response of vehicle profile categories, adding a data list of entries on top of the
 * BaseList base class.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.category

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * Expects the payload under the key ListInfo, with each element wrapped as VehicleProfileCategory;
 * a missing data field gives an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class VehicleProfilesCategoriesListResponseDTO(
        val data: List<VehicleProfileCategoryDTO> = listOf()
) : BaseList()
