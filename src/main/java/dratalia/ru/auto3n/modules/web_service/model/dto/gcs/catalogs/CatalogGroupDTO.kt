/*
 * Models one catalog group whose categories list holds child groups of the same type, so data can
 * form a tree of any depth.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.ApplicabilityGroupDto
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductAttributeDTO

/**
 * Unknown JSON fields are dropped; no parameter has a default, so every one must be passed when
 * constructing in Kotlin.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CatalogGroupDTO(
    val masterCategory: IndexedItemDTO?,
    val level: Int?,
    val filterAttributeValues: List<ProductAttributeDTO>?,
    val name: String?,
    val externalId: String?,
    val description: String?,
    val resources: List<ResourcesItemDTO>?,
    val id: Int?,
    val categories: List<CatalogGroupDTO>?,
    val productType: IndexedItemDTO?,
    val properties: CatalogGroupPropertiesDTO?,
    val childrenCount: Int?,
    val applicabilityGroup: ApplicabilityGroupDto?
)
