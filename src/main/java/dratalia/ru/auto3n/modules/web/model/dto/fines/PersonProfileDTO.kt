/*
 * Maps a person profile that Jackson reads from JSON wrapped in a one-key object; unknown fields
 * are skipped, and createdAt is parsed by DateDeserializer.
 */
package dratalia.ru.auto3n.modules.web.model.dto.fines

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer

/**
 * Профиль физлица, приходит обёрнутым в объект "PersonProfile".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT
)
/**
 * With WRAPPER_OBJECT and Id.NAME, the fields are read from inside {"PersonProfile": {...}}, not
 * from the top level.
 */
@JsonTypeName("PersonProfile")
data class PersonProfileDTO(
    val id: Long?,
    val realmCode: String?,

    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date?
)
