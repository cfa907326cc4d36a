/*
 * Holds a page of delivery transportation points read from JSON, with total, skip and limit
 * describing the page.
 */
package dratalia.ru.auto3n.modules.web.model.dto.agents

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
        include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
/**
 * Incoming JSON nests these fields under a ListInfo key, as SettlementsDTO does.
 */
@JsonTypeName("ListInfo")
data class DeliveriesDTO(
        val total: Long = 0,
        val skip: Long = 0,
        val limit: Long = 0,
        val data: List<DeliveryTransportationPointInfoDTO> = emptyList(),
)
