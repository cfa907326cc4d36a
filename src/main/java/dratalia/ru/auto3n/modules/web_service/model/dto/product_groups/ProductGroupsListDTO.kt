/*
 * A named, coded container of ProductGroup entries, carried as the data field of
 * ProductGroupsResponseDTO.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.product_groups

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME
)
/**
 * Uses the same "ProductGroup" wrapper name as ProductGroup, so both serialize under the same key.
 */
@JsonTypeName("ProductGroup")
data class ProductGroupsListDTO(
    val code: String = "",
    val name: String = "",
    val id: Int = 0,
    val groups: List<ProductGroup> = listOf(),
)
