/*
 * Models one point returned by an area search as a Jackson-mapped data class, holding its
 * coordinates, address parts, opening-hours text, contacts, and payment and return flags.
 */
package dratalia.ru.auto3n.modules.web.model.dto.intime

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * With WRAPPER_OBJECT and Id.NAME, Jackson expects each instance wrapped in a single-key object
 * named by the type name, such as {"AreaSearchResultPoint": {"id": 5}}, and skips unknown keys
 * inside instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("AreaSearchResultPoint")
data class AreaSearchResultPointDTO(

    val id: Int? = 0,

    val name: String? = "",

    val address: String? = "",

    val latitude: Double? = 0.0,

    val longitude: Double? = 0.0,

    // @todo: date?
    val worktime: String? = "",

    val phones: String? = "",

    val inDoorNavigation: String? = "",

    val outDoorNavigation: String? = "",

    val metroStation: String? = "",

    val directions: String? = "",

    val house: String? = "",

    val cardPayment: Boolean? = false,

    val cashPayment: Boolean? = false,

    val returningAllowed: Boolean? = false,

    val openingAllowed: Boolean? = false,

    val deliveryMethodName: String? = "",

    val settlementId: Int? = 0,

    val settlement: String? = "",

    val streetId: String? = "",

    val street: String? = "",

    val zipCode: String? = ""
)
