/*
 * Maps a catalog list reply whose JSON is wrapped in an object under the key ListInfo and carries
 * a data array of catalog list items; it also extends BaseList.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * The wrapper key must read exactly ListInfo, and unknown fields are skipped; a missing data array
 * yields an empty list.
 */
@JsonTypeName("ListInfo")
data class CatalogsListResponseDTO(
    val data: List<CatalogListItemDTO> = emptyList()
) : BaseList()
