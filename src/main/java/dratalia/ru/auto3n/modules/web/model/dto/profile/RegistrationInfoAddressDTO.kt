/*
 * Describes a registration address as text parts running from country down to apartment, with
 * numeric ids for region, area and settlement. Jackson maps it to and from JSON, and every text
 * field is read through NullAsStringDeserializer.
 */
package dratalia.ru.auto3n.modules.web.model.dto.profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * The fields sit inside an object keyed by "RegistrationInfoAddress", and unknown keys are
 * ignored. The JSON key "location" fills area, so JSON that uses "area" as the key will not set
 * that field.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("RegistrationInfoAddress")
data class RegistrationInfoAddressDTO(
    @JsonDeserialize(using = NullAsStringDeserializer::class) val country: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class) val region: String = "",
    val regionId: Long = 0L,
    @JsonDeserialize(using = NullAsStringDeserializer::class) @JsonProperty("location") val area: String = "",
    val areaId: Long = 0L,
    @JsonDeserialize(using = NullAsStringDeserializer::class) val settlement: String = "",
    val settlementId: Long = 0L,
    @JsonDeserialize(using = NullAsStringDeserializer::class) val street: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class) val house: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class) val apartment: String = "",
)
