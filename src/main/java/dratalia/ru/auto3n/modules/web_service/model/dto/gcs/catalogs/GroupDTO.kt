/*
 * Holds one catalog group as a node in a tree. Its groups list nests child GroupDTO values to any
 * depth, and the productType, resources, filter attribute values, properties and
 * applicabilityGroup fields attach related data to that node.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.ApplicabilityGroupDto
import dratalia.ru.auto3n.modules.web_service.model.dto.common.ResourceDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.PropertiesDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductAttributeDTO

/**
 * Jackson skips JSON fields this class does not declare instead of failing. Every field is
 * nullable but defaults to a non-null empty value, so code reading these fields must still handle
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GroupDTO(
    val id: Long? = 0,
    val level: Int? = 0,
    val total: Int? = 0,
    val name: String? = "",
    val childrenCount: Int? = 0,
    val externalId: String? = "",
    val productType: IndexedItemDTO? = IndexedItemDTO(),
    val groups: List<GroupDTO>? = listOf(),
    val attributeApplicability: Boolean ? = false,
    val vinApplicabilitySupported: Boolean ? = false,
    val resources: List<ResourceDTO>? = listOf(),
    val filterAttributeValues: List<ProductAttributeDTO>? = listOf(),
    val properties: PropertiesDTO? = PropertiesDTO(),
    val applicabilityGroup: ApplicabilityGroupDto? = ApplicabilityGroupDto()
)
