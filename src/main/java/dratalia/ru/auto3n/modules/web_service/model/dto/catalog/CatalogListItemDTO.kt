/*
 * Jackson data object for one catalog entry, nesting CatalogFeatureDTO and CatalogExtensionDTO
 * lists whose elements each keep their own type-name wrapper.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeName("Catalog")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * Every property is nullable, so callers must handle null even though the defaults are empty
 * strings, false and empty lists.
 */
data class CatalogListItemDTO(
    val brand: String? = "",
    val code: String? = "",
    val name: String? = "",
    val image: String? = "",
    val models: Boolean? = false,
    val features: List<CatalogFeatureDTO>? = emptyList(),
    val extensions: List<CatalogExtensionDTO>? = emptyList()
)
