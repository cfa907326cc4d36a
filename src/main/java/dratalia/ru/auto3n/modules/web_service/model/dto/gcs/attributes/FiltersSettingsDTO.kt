/*
 * Gathers the filter, sort, paging and availability options into one Jackson-mapped object built
 * from the sibling DTOs.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.attributes

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * NON_NULL leaves null fields out of written JSON, but hasOfferRequest and hasOrder default to
 * false, so they are written unless set to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class FiltersSettingsDTO(
    val vin: String? = null,
    val withPrices: Boolean? = null,
    val selectedAgentId: Long? = null,
    val counters: List<String>? = null,
    val productTypes: List<Long>? = null,
    val paging: FiltersPagingDTO? = null,
    val hasImage: Boolean? = null,
    val manufacturers: List<Long>? = null,
    val vehicleBrands: List<Long>? = null,
    val sort: List<FiltersSortDTO>? = null,
    val applicabilityGroups: List<Long>? = null,
    val vehicleModifications: List<Long>? = null,
    val availability: FiltersAvailabilityDTO? = null,
    val attributes: List<FiltersAttributeDTO>? = null,
    val hasOfferRequest: Boolean? = false,
    val hasOrder: Boolean? = false
)
