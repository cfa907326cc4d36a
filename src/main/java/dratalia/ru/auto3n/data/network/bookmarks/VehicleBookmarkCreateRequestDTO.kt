/*
 * Carries the fields for creating a vehicle bookmark: type id, name, note and a nested item
 * context object.
 */
package dratalia.ru.auto3n.data.network.bookmarks

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson writes this as {"VehicleBookmarkCreateRequest": {...}} and skips unknown properties when
 * reading.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("VehicleBookmarkCreateRequest")
data class VehicleBookmarkCreateRequestDTO(
    val typeId: Int = 0,
    val name: String = "",
    val note: String = "",
    val itemContextInfo: ItemContextInfoDTO = ItemContextInfoDTO()
)
