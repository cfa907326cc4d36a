/*
 * Holds one page of settlements read from JSON, with total, skip and limit describing where the
 * page sits.
 */
package dratalia.ru.auto3n.modules.web.model.dto.address

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
        include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
/**
 * Incoming JSON must nest these fields under a ListInfo key.
 */
@JsonTypeName("ListInfo")
data class SettlementsDTO(
        val total: Long = 0,
        val skip: Long = 0,
        val limit: Long = 0,
        val data: List<SettlementDTO> = emptyList(),
)
