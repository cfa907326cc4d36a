/*
 * Jackson data object describing one field of a catalog extension, used as an element of
 * CatalogExtensionDTO.extensionFields.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Each list element carries its own wrapper, for example {"ExtensionField": {"name": ...}}.
 */
@JsonTypeName("ExtensionField")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
data class CatalogExtensionFieldDTO(
    val name: String? = "",
    val description: String? = "",
    val pattern: String? = ""
)
