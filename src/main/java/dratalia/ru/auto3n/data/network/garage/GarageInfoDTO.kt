/*
 * Holds a garage summary read from JSON: a count and one vehicle profile that may be null.
 */
package dratalia.ru.auto3n.data.network.garage

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web.model.dto.garage.VehicleProfileDTO

/**
 * The JSON must be wrapped as an object keyed "GarageInfo"; unknown keys inside are skipped.
 */
@JsonTypeName("GarageInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
data class GarageInfoDTO(
    val total: Int = 0,
    val vehicleProfileInfo: VehicleProfileDTO? = null
)
