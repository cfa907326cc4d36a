/*
 * Describes one settlement under a "Settlement" wrapper: its own id and name, the ids and names of
 * its area and region, and a nested coordinate.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Numeric ids default to 0, names to empty strings, and coordinate to a new CoordinateDTO at 0.0,
 * 0.0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Settlement")
data class SettlementItemDTO(
    val areaId: Int = 0,
    val areaName: String = "",
    val regionId: Int = 0,
    val regionName: String = "",
    val name: String = "",
    val id: Int = 0,
    val coordinate: CoordinateDTO = CoordinateDTO()
)
