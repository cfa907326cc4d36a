/*
 * Maps one office entry of an office list response: its delivery point plus flags such as
 * suggested, selected and changeable.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.offices.list.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The shape is {"ServiceOffice": {...}}. The nested deliveryPoint keeps its own "DeliveryPoint"
 * wrapper, because DeliveryPointDTO declares type info as well.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ServiceOffice")
data class OfficeItemInfoResponseDTO(
    val deliveryPoint: DeliveryPointDTO = DeliveryPointDTO(),
    val suggested: Boolean = false,
    val localMarketId: Int = 0,
    val companyName: String = "",
    val name: String = "",
    val changeable: Boolean = false,
    val id: Int = 0,
    val selected: Boolean = false,
)
