/*
 * Describes the office list response, which Jackson reads from JSON wrapped in a "ListInfo" key
 * and which holds the office items.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.offices.list.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * Unknown JSON fields are ignored, and data defaults to an empty list when it is not given.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class OfficesListInfoResponseDTO(
    val data: List<OfficeItemInfoResponseDTO> = emptyList()
) : BaseList()
