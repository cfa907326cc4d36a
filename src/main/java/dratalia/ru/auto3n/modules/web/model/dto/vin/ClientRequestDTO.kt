/*
 * Maps a client request received as JSON onto an immutable Kotlin value that has a non-null
 * default for every property. Jackson reads the request through its type-name wrapper. It hands
 * the marked string, list, date, long and resolution fields to custom deserializers from the bind
 * package. It binds the nested messages, type, state and resolution into their own DTOs.
 */
package dratalia.ru.auto3n.modules.web.model.dto.vin

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.DateLongDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsLongDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsResolutionDTODeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringArrayDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer
import java.util.Date

/**
 * Input must be an object whose single key is ClientRequest, wrapping the fields, for example
 * {"ClientRequest":{"id":7}}, and any key not declared here is ignored. A property missing from
 * the payload keeps its default: dates fall back to Date(0), the epoch, strings to "", lists to
 * empty, and id, messageQty and vehicleProfileId to 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ClientRequest")
data class ClientRequestDTO(
        val id: Long = 0,
        @JsonDeserialize(using = NullAsStringDeserializer::class)
        val number: String = "",
        @JsonDeserialize(using = NullAsStringDeserializer::class)
        val subject: String = "",
        @JsonDeserialize(using = DateLongDeserializer::class)
        val requestDate: Date = Date(0),
        @JsonDeserialize(using = DateLongDeserializer::class)
        val factReactionAt: Date = Date(0),
        @JsonDeserialize(using = DateLongDeserializer::class)
        val factResolutionAt: Date = Date(0),
        @JsonDeserialize(using = NullAsStringArrayDeserializer::class)
        val mediaIds: List<String> = emptyList(),
        @JsonDeserialize(using = NullAsStringDeserializer::class)
        val requestText: String = "",
        @JsonDeserialize(using = NullAsStringDeserializer::class)
        val vehicleVIN: String = "",
        val messageQty: Int = 0,
        val messages: List<VINMessageDTO> = emptyList(),
        @JsonDeserialize(using = NullAsStringArrayDeserializer::class)
        val assortmentPositions: List<String> = emptyList(),
        val type: PairDTO = PairDTO(),
        val state: PairDTO = PairDTO(),
        @JsonDeserialize(using = NullAsResolutionDTODeserializer::class)
        val resolution: ResolutuionDTO = ResolutuionDTO(),
        @JsonDeserialize(using = NullAsLongDeserializer::class)
        val vehicleProfileId: Long = 0,
        @JsonDeserialize(using = NullAsStringDeserializer::class)
        val modelName: String = "",
        @JsonDeserialize(using = NullAsStringDeserializer::class)
        val modificationName: String = "",
        @JsonDeserialize(using = NullAsStringDeserializer::class)
        val manufacturerName: String = ""
)
