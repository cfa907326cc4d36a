/*
 * Holds one page of vehicle profiles from JSON, with total, skip and limit as the paging numbers.
 */
package dratalia.ru.auto3n.data.network.garage

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web.model.dto.garage.VehicleProfileDTO

/**
 * Expects the body wrapped under the key "ListInfo", the same key that OrderDTO uses.
 */
@JsonTypeName("ListInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
data class VehiclesDTO(
    val total: Long = 0L,
    val skip: Long = 0L,
    val limit: Long = 0L,
    val data: List<VehicleProfileDTO> = emptyList()
)
