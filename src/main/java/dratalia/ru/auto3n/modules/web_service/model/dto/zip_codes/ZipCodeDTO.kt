/*
 * Describes one delivery zip code: its code, name, address, working hours, id and map coordinates.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.zip_codes

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Every field has an empty or zero default, so a 0.0 coordinate does not by itself show that a
 * location was given; JSON is wrapped under a ZipCode key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ZipCode")
data class ZipCodeDTO(
        val zipCode: String = "",
        val address: String = "",
        val latitude: Double = 0.0,
        val name: String = "",
        val id: Int = 0,
        val workTime: String = "",
        val longitude: Double = 0.0
)
