/*
 * Unwraps a ListInfo object into a list of documents, on top of whatever it inherits from
 * BaseList.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.penalty.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * data defaults to an empty list. PenaltiesListResponseDTO uses the same ListInfo name, so the
 * class requested at deserialization, not the JSON key, decides the element type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class DocumentsListResponseDTO(
        val data: List<DocumentDTO> = listOf()
) : BaseList()
