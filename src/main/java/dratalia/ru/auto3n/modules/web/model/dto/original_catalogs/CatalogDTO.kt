package dratalia.ru.auto3n.modules.web.model.dto.original_catalogs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Input must be wrapped as {"Catalog": {...}}, and fields not declared here are skipped rather
 * than failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("Catalog")
data class CatalogDTO(
    val brand: String? = "",
    val code: String? = "",
    val name: String? = "",
    val image: String? = "",
    val models: Boolean? = false,
    val features: List<CatalogFeatureDTO> = emptyList(),
    val extensions: List<CatalogExtensionDTO>? = emptyList()
)
