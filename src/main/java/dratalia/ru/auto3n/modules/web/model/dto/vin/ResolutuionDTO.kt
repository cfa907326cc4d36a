/*
 * Carries the resolution of a client request: its text, satisfaction level, rate, comment and
 * attached media ids, all read from JSON by Jackson.
 */
package dratalia.ru.auto3n.modules.web.model.dto.vin

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.NullAsDoubleDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringArrayDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * Every field except id is read through a custom deserializer from the bind package instead of
 * Jackson's default handling, and unknown JSON properties are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ResolutuionDTO(
    val id: Long = 0,
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val resolutionText: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val satisfactionLevel: String = "",
    @JsonDeserialize(using = NullAsDoubleDeserializer::class)
    val satisfactionRate: Double= 0.0,
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    val satisfactionComment: String = "",
    @JsonDeserialize(using = NullAsStringArrayDeserializer::class)
    val mediaIds: List<String> = listOf()
)
