/*
 * Carries the manufactured year for a vehicle profile update, read from JSON wrapped under its
 * type name.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.manufactured_year

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Body looks like {"VehicleProfileUpdateManufacturedYearRequest":{"manufacturedYear":2015}}; the
 * year is nullable, so null is accepted as a value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleProfileUpdateManufacturedYearRequest")
data class VehicleProfileUpdateManufacturedYearRequestDTO(val manufacturedYear: Int?)
