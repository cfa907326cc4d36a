/*
 * Unwraps a ListInfo object into a list of PenaltyDTO items, on top of whatever it inherits from
 * BaseList.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.penalty.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * Shares the ListInfo wrapper name with DocumentsListResponseDTO. data falls back to an empty
 * list, never null, when the object is built without arguments.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class PenaltiesListResponseDTO(
        val data: List<PenaltyDTO> = listOf()
) : BaseList()
