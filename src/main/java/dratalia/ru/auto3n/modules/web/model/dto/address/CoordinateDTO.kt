/*
 * Holds a latitude and longitude pair, both defaulting to 0.0, exchanged as JSON under the
 * "Coordinate" key.
 */
package dratalia.ru.auto3n.modules.web.model.dto.address

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The wrapper applies wherever this type appears, so a nested value reads as {"Coordinate":
 * {"latitude": ..., "longitude": ...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Coordinate")
data class CoordinateDTO(
    val latitude: Double = 0.0,

    val longitude: Double = 0.0

)
