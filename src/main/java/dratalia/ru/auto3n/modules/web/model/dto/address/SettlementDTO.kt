/*
 * Describes a settlement with its ids, area and region names and a coordinate, exchanged as JSON
 * under the "Settlement" key; the three text fields are read through NullAsStringDeserializer.
 */
package dratalia.ru.auto3n.modules.web.model.dto.address

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * The coordinate keeps its own wrapper, giving {"Settlement": {..., "coordinate": {"Coordinate":
 * {...}}}}, and an absent coordinate becomes a 0.0, 0.0 instance rather than null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Settlement")
data class SettlementDTO(

    val id: Long = 0,

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val name: String = "",

    val areaId: Long = 0,

    val regionId: Long = 0,

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val areaName: String = "",

    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val regionName: String = "",

    val coordinate: CoordinateDTO = CoordinateDTO(),
)
