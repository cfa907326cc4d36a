/*
 * Describes one catalogue detail of a product (brand, oem code, ids, name and score) for JSON
 * mapping. The text and id fields are nullable and default to empty or zero.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_related

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown JSON fields are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT
)
@JsonTypeName("Detail")
data class ProductDetailDTO(
    val brand: String? = "",
    val oem: String? = "",
    val brandId: Long? = 0,
    val detailId: Long? = 0,
    val name: String? = "",
    val score: Int = 0,
)
