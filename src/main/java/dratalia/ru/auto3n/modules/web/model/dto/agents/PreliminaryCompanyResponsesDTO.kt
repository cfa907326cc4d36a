/*
 * Wraps a page of PreliminaryCompanyResponseDTO entries with total, skip and limit counters, all
 * defaulting to zero or empty.
 */
package dratalia.ru.auto3n.modules.web.model.dto.agents

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The wrapper key is "ListInfo", not the class name, so the JSON must arrive as {"ListInfo":
 * {...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class PreliminaryCompanyResponsesDTO(
    val total: Long = 0L,
    val skip: Long = 0L,
    val limit: Long = 0L,
    val data: List<PreliminaryCompanyResponseDTO> = listOf()
)
