/*
 * Holds a list of vehicle profiles as a BaseList subtype. Each element arrives inside its own
 * VehicleProfileInfo wrapper.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT
)
/**
 * The whole list arrives as {"ListInfo": {"data": [...]}}.
 */
@JsonTypeName("ListInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
data class VehicleProfileListResponseDTO(
    val data: List<VehicleProfileInfoDTO>? = emptyList()
) : BaseList()
