/*
 * Carries the parameters of a product query: paging through skip and limit, the agent, price and
 * order flags, id lists for product types, applicability groups and vehicle modifications,
 * optional sort and availability, and the filter attributes handed to
 * FiltersAttributesVariantsData.
 */
package dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.dtos.FiltersAttributesVariantsData
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchAvailability
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchSort

/**
 * Only skip, limit, agentId, withPrices and filterAttributes lack defaults; filterAttributes
 * overrides the base member and also goes to the base constructor.
 */
data class ProductsData(
    val skip: Long,
    val limit: Long,
    val agentId: Long,
    val withPrices: Boolean,
    val hasOrder: Boolean = false,
    val hasOfferRequest: Boolean = false,
    val counters: List<String> = emptyList(),
    val productTypeIds: List<Long> = emptyList(),
    val marketingActionId: Long? = null,
    val applicabilityGroups: List<Long> = emptyList(),
    val vehicleModifications: List<Long> = emptyList(),
    val sort: List<GcsSearchSort>? = null,
    val availability: GcsSearchAvailability? = null,
    val filterVehicleCode: String = "",
    val attributeValues: List<EAttribute> = emptyList(),
    override var filterAttributes: Set<EFilterAttribute>
): FiltersAttributesVariantsData(filterAttributes) {
    /**
     * Declared in the body, so the generated equals, hashCode, toString and copy ignore it, and a
     * copy starts with an empty list.
     */
    var hiddenAttributes = emptyList<EAttribute>()
}
