/*
 * Jackson data object for one catalog extension, nesting its field descriptions as a list of
 * CatalogExtensionFieldDTO.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The wrapper setting gives JSON shaped like {"CatalogExtension": {...}}, and unknown keys inside
 * it are skipped instead of failing the read.
 */
@JsonTypeName("CatalogExtension")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
data class CatalogExtensionDTO(
    val name: String? = "",
    val operationName: String? = "",
    val description: String? = "",
    val extensionFields: List<CatalogExtensionFieldDTO>? = emptyList()
)
