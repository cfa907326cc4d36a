/*
 * Describes one applicability group; every field is nullable, and all but the two flags and level
 * default to non-null values.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import dratalia.ru.auto3n.modules.web_service.model.dto.common.ResourceDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.IndexedItemDTO

/**
 * Read as a plain object with no type-name wrapper; unknown fields are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ApplicabilityGroupDto(
    val id: Int? = 0,
    val externalId: String? = "",
    val name: String? = "",
    val vinApplicabilitySupported: Boolean? = null,
    val attributeApplicability: Boolean? = null,
    val productType: IndexedItemDTO? = IndexedItemDTO(),
    val level: Int? = null,
    val resources: List<ResourceDTO>? = emptyList(),
    val childrenCount: Int? = 0
)
