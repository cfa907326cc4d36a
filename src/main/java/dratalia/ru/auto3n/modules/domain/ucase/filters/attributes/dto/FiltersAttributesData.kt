/*
 * Describes a filter-attributes query: agentId and counters are required, and every other filter
 * is optional.
 */
package dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.dto

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute

/**
 * productTypeIds and vin are var, so an instance that is already held can change before it is
 * used.
 */
data class FiltersAttributesData(
    val agentId: Long,
    val counters: List<String>,
    val withPrices: Boolean? = null,
    var productTypeIds: List<Long>? = null,
    val applicabilityGroups: List<Long>? = null,
    val vehicleModifications: List<Long>? = null,
    var vin: String? = "",
    val available: Boolean? = null,
    val regionId: Long? = null,
    val marketingActionId: Long? = null,
    val attributeValues: List<EAttribute>? = listOf()
)
