/*
 * Holds one address as a Jackson-mapped value object, covering the levels from country down to
 * house. Most text levels are paired with a numeric id, and the house id is a string. It also
 * carries coordinates, an empty flag and a selected agent id. A separate nullable group holds
 * type, name, apartment, free-text address, directions, comment and a main flag. Non-null strings
 * default to empty, and ids and coordinates default to zero.
 */
package dratalia.ru.auto3n.modules.web.model.dto.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * With WRAPPER_OBJECT and Id.NAME, the JSON for this class nests its fields under one outer key
 * named "AddressInfo", as in {"AddressInfo": {"zipCode": "..."}}. Keys that match no property are
 * ignored rather than failing the read.
 */
@Suppress("ConstructorParameterNaming")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("AddressInfo")
data class AddressInfoDTO(
    @JsonDeserialize(using = NullAsStringDeserializer::class) val zipCode: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class) val country: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class) val countryCode: String = "", //код страны
    val countryId: Long = 0,
    @JsonDeserialize(using = NullAsStringDeserializer::class) val region: String = "",
    val regionId: Long = 0,
    @JsonDeserialize(using = NullAsStringDeserializer::class) val area: String = "",
    val areaId: Long = 0,
    @JsonDeserialize(using = NullAsStringDeserializer::class) val settlement: String = "",
    val settlementId: Long = 0,
    @JsonDeserialize(using = NullAsStringDeserializer::class) val street: String = "",
    val streetId: Long = 0,
    @JsonDeserialize(using = NullAsStringDeserializer::class) val streetCanonical: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class) val streetShort: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class) val house: String = "",
    @JsonDeserialize(using = NullAsStringDeserializer::class) val houseId: String = "",
    val empty: Boolean = false,
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val selectedAgentId: Long = 0,

    val type: String? = "",
    val id: Long? = 0,
    val name: String? = "",
    val apartment: String? = "",
    val address: String? = "",
    val directions: String? = "",
    val comment: String? = "",
    val main: Boolean? = false
)
