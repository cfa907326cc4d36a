/*
 * Reads the create reply, expected as {"VehicleBookmarkCreateResponse": {"id": ...}}; unknown
 * fields are ignored and a missing id stays 0.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bookmarks.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include= JsonTypeInfo.As.WRAPPER_OBJECT, use= JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleBookmarkCreateResponse")
data class VehicleBookmarkCreateResponseDTO(
    val id: Int = 0
)
