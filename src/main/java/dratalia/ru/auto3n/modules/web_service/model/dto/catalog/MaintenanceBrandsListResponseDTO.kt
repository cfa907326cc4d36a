/*
 * Maps a list of maintenance brands from JSON wrapped under the key ListInfo; it also extends
 * BaseList.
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
 * The wrapper key ListInfo is also used by the catalog list reply, so the caller's chosen target
 * class decides how data is read.
 */
@JsonTypeName("ListInfo")
data class MaintenanceBrandsListResponseDTO(
    val data: List<MaintenanceBrandDTO> = listOf()
) : BaseList()
