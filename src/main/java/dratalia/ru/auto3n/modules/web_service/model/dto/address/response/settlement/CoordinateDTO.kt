/*
 * Holds a latitude and longitude pair read from JSON wrapped under a "Coordinate" key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Missing values default to 0.0, and extra properties are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Coordinate")
data class CoordinateDTO(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
