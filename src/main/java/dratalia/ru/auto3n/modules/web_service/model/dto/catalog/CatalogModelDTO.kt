/*
 * Jackson data object pairing a model name with its ssd string, wrapped as {"CatalogModel": {...}}
 * and collected by CatalogModelsListResponseDTO.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeName("CatalogModel")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
data class CatalogModelDTO(
    val ssd: String? = "",
    val name: String? = ""
)
