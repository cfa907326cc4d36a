/*
 * Jackson data object naming a catalog by brand, code and name, wrapped as {"CatalogReference":
 * {...}}.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeName("CatalogReference")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * There are no defaults here, so each constructor call must pass all three values, though null is
 * allowed for any of them.
 */
data class CatalogReferenceDTO(
    val brand: String?,
    val code: String?,
    val name: String?
)
