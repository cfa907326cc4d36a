/*
 * Holds four name strings read from JSON whose body sits inside an object keyed
 * "RegistrationInfoName", as {"RegistrationInfoName": {"firstName": ...}}; keys the class does not
 * declare are skipped.
 */
package dratalia.ru.auto3n.modules.web.model.dto.profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * Each field is a mutable String that defaults to empty, so an absent key leaves "", while a
 * present key is read through NullAsStringDeserializer instead of Jackson's standard string
 * reader.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("RegistrationInfoName")
data class RegistrationInfoNameDTO(
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    var name: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    var firstName: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    var lastName: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class)
    var middleName: String = ""
)
