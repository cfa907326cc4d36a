/*
 * Carries one bookmark total, read or written as JSON wrapped under the key VehicleBookmarkInfo,
 * with the total defaulting to zero.
 */
package dratalia.ru.auto3n.data.network.cabinet

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleBookmarkInfo")
data class VehicleBookmarkInfoDTO(
    val total: Int = 0
)
