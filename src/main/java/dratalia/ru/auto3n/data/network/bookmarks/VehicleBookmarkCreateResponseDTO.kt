/*
 * Reads the server's answer to a bookmark creation, which holds only the new bookmark's id.
 */
package dratalia.ru.auto3n.data.network.bookmarks

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The id is expected under a VehicleBookmarkCreateResponse wrapper key and reads as 0 if absent.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("VehicleBookmarkCreateResponse")
data class VehicleBookmarkCreateResponseDTO(
    val id: Long = 0L
)
