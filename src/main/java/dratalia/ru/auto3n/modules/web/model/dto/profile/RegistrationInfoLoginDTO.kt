/*
 * Holds one registration login: a principal and its type, both strings read through
 * NullAsStringDeserializer, plus a verified flag that defaults to false.
 */
package dratalia.ru.auto3n.modules.web.model.dto.profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * Wrapped under the key "RegistrationInfoLogin". Unknown keys are skipped rather than failing the
 * read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("RegistrationInfoLogin")
data class RegistrationInfoLoginDTO(
    @JsonDeserialize(using = NullAsStringDeserializer::class) val principal: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class) val principalType: String = "",
    val verified: Boolean = false,
)
