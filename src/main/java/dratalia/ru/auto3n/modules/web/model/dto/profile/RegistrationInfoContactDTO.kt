/*
 * Holds one registration contact, made of a principal, its type and a name, with all three strings
 * read through NullAsStringDeserializer.
 */
package dratalia.ru.auto3n.modules.web.model.dto.profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * Bound as an object wrapped under the key "RegistrationInfoContact", with unknown keys skipped.
 * Because every parameter has a default, Kotlin adds a no-arg constructor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("RegistrationInfoContact")
data class RegistrationInfoContactDTO(
    @JsonDeserialize(using = NullAsStringDeserializer::class) val principal: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class) val principalType: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class) val name: String = "",
)
