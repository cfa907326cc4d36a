/*
 * Outer response for product groups: id, code and limit fields, with the group list nested in
 * data.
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
 * The root JSON reads {"ListInfo": {..., "data": {"ProductGroup": {...}}}}, and unknown keys at
 * this level are ignored.
 */
@JsonTypeName("ListInfo")
data class ProductGroupsResponseDTO(
    val id: Int = 0,
    val code: String = "",
    val limit: Int = 0,
    val data: ProductGroupsListDTO = ProductGroupsListDTO(),
)
