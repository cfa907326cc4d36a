package dratalia.ru.auto3n.modules.web.model.dto.original_catalogs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Each field arrives wrapped as {"ExtensionField": {...}}, and properties not listed here are
 * ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("ExtensionField")
data class ExtensionFieldDTO(
    val name: String? = "",
    val description: String? = "",
    val pattern: String? = ""
)
