/*
 * Holds one product entry from a search response: its identity, name, manufacturer, price,
 * availability, rating, categories, attributes, identifiers and resources.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.response

import dratalia.ru.auto3n.modules.web_service.model.dto.common.ResourceDTO

/**
 * Every property is nullable and has no default, so each must be passed to the constructor;
 * properties typed Any? keep their values untyped.
 */
data class GcsProductItemDTO(
    val topOfferRequest: Boolean?,
    val rating: Double?,
    val externalId: String?,
    val resources: List<ResourceDTO>?,
    val availability: AvailabilityDTO?,
    val productTypeId: Long?,
    val manufacturer: ManufacturerDTO?,
    val topOrder: Boolean?,
    val categoryIds: List<Long>?,
    val reviewCount: Long?,
    val price: Price?,
    val name: String?,
    val attributes: List<GcsAttributesItemDTO>?,
    val vehicleBrands: Any?,
    val id: Long?,
    val lastModified: Any?,
    val pids: List<PidsItem>?,
    val properties: Any?,
    val breadcrumbs: Any?
)
