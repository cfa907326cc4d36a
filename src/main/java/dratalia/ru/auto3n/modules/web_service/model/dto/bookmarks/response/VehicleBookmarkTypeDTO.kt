/*
 * Reads one bookmark type as an id and a name inside a {"VehicleBookmarkType": {...}} wrapper; the
 * type list holds these in data.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bookmarks.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include= JsonTypeInfo.As.WRAPPER_OBJECT, use= JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleBookmarkType")
data class VehicleBookmarkTypeDTO(
    val id: Int = 0,
    val name: String = ""
)
