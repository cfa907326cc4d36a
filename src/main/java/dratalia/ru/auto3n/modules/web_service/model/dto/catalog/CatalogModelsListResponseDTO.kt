/*
 * Jackson data object holding a list of catalog models on top of BaseList.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * The whole object is wrapped under ListInfo, while each element of data keeps its own
 * CatalogModel wrapper inside it.
 */
@JsonTypeName("ListInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
data class CatalogModelsListResponseDTO(
    val data: List<CatalogModelDTO>? = emptyList()
) : BaseList()
