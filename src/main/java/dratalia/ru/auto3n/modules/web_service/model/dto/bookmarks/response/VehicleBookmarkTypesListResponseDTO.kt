/*
 * Reads the list of bookmark types into data and inherits from BaseList.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bookmarks.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include= JsonTypeInfo.As.WRAPPER_OBJECT, use= JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class VehicleBookmarkTypesListResponseDTO(
    val data: List<VehicleBookmarkTypeDTO> = emptyList()
) : BaseList()
