/*
 * Holds one region parsed from JSON in which the object sits under a "Region" wrapper key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.address.response.region

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown properties are skipped, and any missing field defaults to 0 or an empty string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Region")
data class RegionItemDTO(
    val id: Int = 0,
    val name: String = "",
    val countryId: Int = 0
)
