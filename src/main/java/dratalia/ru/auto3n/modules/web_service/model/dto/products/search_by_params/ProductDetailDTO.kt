/*
 * Product detail, wrapped in JSON under a Detail key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The first five fields are nullable but default to non-null values, so they hold null only when
 * given it; detailId and name cannot be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Detail")
data class ProductDetailDTO(
    val brand: String? = "",
    val oem: String? = "",
    val score: Int? = 0,
    val brandAlias: List<String>? = emptyList(),
    val brandId: Long? = 0,
    val detailId: String = "",
    val name: String = ""
)
