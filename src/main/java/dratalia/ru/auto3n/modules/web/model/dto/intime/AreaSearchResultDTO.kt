/*
 * Search result holding an agent id, a bounding box given by its south-west and north-east corner
 * coordinates, and a list of points; absent fields default to zero or an empty list.
 */
package dratalia.ru.auto3n.modules.web.model.dto.intime

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * JSON is wrapped under the key "AreaSearchResult" and unknown properties are ignored; an explicit
 * null still replaces a default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT,use = JsonTypeInfo.Id.NAME)
@JsonTypeName("AreaSearchResult")
data class AreaSearchResultDTO(
        val agentId: Int? = 0,
        val southWestLat: Double? = 0.0,
        val southWestLong: Double? = 0.0,
        val northEastLat: Double? = 0.0,
        val northEastLong: Double? = 0.0,
        val points: List<AreaSearchResultPointsDTO>? = listOf()
)
