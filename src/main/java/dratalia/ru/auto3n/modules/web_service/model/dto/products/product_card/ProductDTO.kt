/*
 * Holds a product card as read from JSON: identity, rating and review count, price, resources,
 * attributes, vehicle brands, manufacturer, availability and breadcrumbs, each nested part being
 * its own DTO. Every property is nullable and has a default, so Kotlin also gives the class a
 * no-argument constructor.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.Date
import dratalia.ru.auto3n.modules.web_service.model.dto.common.ResourceDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.DetailPriceDTO

/**
 * Payload fields that have no matching property are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductDTO(
        val id: Long? = 0L,

        val name: String? = "",

        val rating: Double? = 0.0,

        val reviewsCount: Int? = 0,

        val productTypeId: Long? = 0L,

        val externalId: String? = "",

        val topOrder: Boolean? = false,

        val topOfferRequest: Boolean? = false,

        val pids: List<PidDTO>? = emptyList(),

        val price: DetailPriceDTO? = DetailPriceDTO(),

        val resources: List<ResourceDTO>? = emptyList(),

        val attributes: List<ProductAttributeDTO>? = emptyList(),

        val vehicleBrands: List<ProductVehicleBrandDTO>? = emptyList(),

        val manufacturer: ManufacturerDTO? = ManufacturerDTO(),

        val categoryIds: List<Long>? = null,

        val availability: AvailabilityDTO? = AvailabilityDTO(),

        val lastModified: Date? = Date(0L),

        val breadcrumbs: List<BreadcrumbDTO>? = emptyList()
)
