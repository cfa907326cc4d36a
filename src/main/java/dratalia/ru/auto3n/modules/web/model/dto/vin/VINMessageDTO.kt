/*
 * Represents one message in a client request's conversation: its type as an id and name pair, a
 * contact, whether the client sent it, a timestamp, text and media ids.
 */
package dratalia.ru.auto3n.modules.web.model.dto.vin

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.DateLongDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringArrayDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer
import java.util.Date

/**
 * The JSON must be wrapped under the key ClientRequestMessage. The timestamp is read through
 * DateLongDeserializer and defaults to the epoch, while mediaIds has no default, so Kotlin callers
 * must pass it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ClientRequestMessage")
data class VINMessageDTO(
    val type: PairDTO = PairDTO(),
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val contact: String = "",
    val fromClient: Boolean = false,
    @JsonDeserialize(using = DateLongDeserializer::class)
    val messageDateTime: Date = Date(0),
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val messageText: String = "",
    @JsonDeserialize(using = NullAsStringArrayDeserializer::class)
    val mediaIds: List<String>
)
