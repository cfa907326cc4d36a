/*
 * Holds a structured address, from zip code and country down to house, with coordinates and a
 * precision label, exchanged as JSON wrapped under the "AddressInfo" key.
 */
package dratalia.ru.auto3n.modules.web.model.dto.address

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Every field is nullable yet defaults to "" or 0, so readers must treat both null and empty or
 * zero as missing; 0.0 coordinates look the same as a real point at zero, and houseId is a string
 * unlike the numeric ids.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("AddressInfo")
data class AddressInfoDTO(
    val zipCode: String? = "",

    val country: String? = "",

    val countryCode: String? = "",

    val countryId: Int? = 0,

    val region: String? = "",

    val regionId: Int? = 0,

    val area: String? = "",

    val areaId: Int? = 0,

    val settlement: String? = "",

    val settlementId: Int? = 0,

    val street: String? = "",

    val streetId: Int? = 0,

    val streetCanonical: String? = "",

    val streetShort: String? = "",

    val house: String? = "",

    val houseId: String? = "",

    val latitude: Double? = 0.0,

    val longitude: Double? = 0.0,

    val geoPrecision: String? = ""
    )
