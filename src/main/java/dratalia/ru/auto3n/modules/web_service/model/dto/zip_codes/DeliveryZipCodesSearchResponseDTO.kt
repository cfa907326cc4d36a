/*
 * Returns zip-code search results split into two lists, nearest and other, each holding ZipCodeDTO
 * entries.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.zip_codes

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The body sits under a DeliveryZipCodesSearchResult key; both lists default to empty, so an
 * instance built without them has no null lists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("DeliveryZipCodesSearchResult")
data class DeliveryZipCodesSearchResponseDTO(
        val nearest: List<ZipCodeDTO> = emptyList(),
        val other: List<ZipCodeDTO> = emptyList()
)
