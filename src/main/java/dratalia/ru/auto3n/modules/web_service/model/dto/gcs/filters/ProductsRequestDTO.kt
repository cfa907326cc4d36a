/*
 * Bundles optional product-filter parameters, each defaulting to null so callers set only what
 * they need, with nested records for paging bounds and attribute-value pairs.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.filters

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductsRequestDTO(
    val paging: PagingDTO? = null,
    val withPrices: Boolean? = null,
    val selectedAgentId: Long? = null,
    val counters: List<String>? = null,
    val productTypes: List<Long>? = null,
    val attributes: List<AttributeDTO>? = null,
    val applicabilityGroups: List<Long>? = null,
    val vehicleModifications: List<Long>? = null
) {

    /**
     * Both bounds are optional; a null skip or limit is simply left unset.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class PagingDTO(
        val skip: Long? = null,
        val limit: Long? = null
    )

    /**
     * Pairs one attribute id with a list of value ids.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class AttributeDTO(
        val attribute: Long? = null,
        val values: List<Long>? = null
    )
}
