package dratalia.ru.auto3n.modules.web.model.dto.original_catalogs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Each feature must be wrapped as {"CatalogFeature": {...}}, and extra fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("CatalogFeature")
data class CatalogFeatureDTO(
    val name: String? = ""
)
