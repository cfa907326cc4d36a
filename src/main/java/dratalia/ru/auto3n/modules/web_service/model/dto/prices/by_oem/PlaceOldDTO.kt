/*
 * Describes a settlement and its region by id and name; the fields are nullable and default to 0
 * or an empty string.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Read from JSON shaped as {"Place": {...}}.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("Place")
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlaceOldDTO(
    val settlementName: String? = "",
    val regionId: Int? = 0,
    val regionName: String? = "",
    val settlementId: Int? = 0,
)
