package dratalia.ru.auto3n.modules.web.model.dto.original_catalogs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Each extension arrives wrapped as {"CatalogExtension": {...}}, and extra fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("CatalogExtension")
data class CatalogExtensionDTO(
    val name: String? = "",
    val operationName: String? = "",
    val description: String? = "",
    val extensionFields: List<ExtensionFieldDTO>? = emptyList()
)
