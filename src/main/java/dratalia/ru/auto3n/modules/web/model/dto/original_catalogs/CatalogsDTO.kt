package dratalia.ru.auto3n.modules.web.model.dto.original_catalogs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The wrapper key is "ListInfo", not the class name, and each data item carries its own "Catalog"
 * wrapper.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("ListInfo")
data class CatalogsDTO(
    val total: Long = 0,
    val skip: Long = 0,
    val limit: Long = 0,
    val data: List<CatalogDTO> = emptyList()
)
