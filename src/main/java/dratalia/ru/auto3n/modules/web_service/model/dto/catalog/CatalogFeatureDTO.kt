/*
 * Jackson data object for a single named catalog feature, used as an element of
 * CatalogListItemDTO.features and shaped as {"CatalogFeature": {"name": ...}}.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeName("CatalogFeature")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
data class CatalogFeatureDTO(
    val name: String? = ""
)
