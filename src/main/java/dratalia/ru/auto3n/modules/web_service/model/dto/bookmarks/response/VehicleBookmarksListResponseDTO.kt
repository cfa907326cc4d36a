/*
 * Reads the list of vehicle bookmarks, each a VehicleBookmarkDTO in data; if data is absent, it is
 * an empty list.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bookmarks.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include= JsonTypeInfo.As.WRAPPER_OBJECT, use= JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class VehicleBookmarksListResponseDTO(
    val data: List<VehicleBookmarkDTO> = emptyList()
) : BaseList()
