/*
 * One product group: its images, code, name, id and productTypeId. Groups are collected in
 * ProductGroupsListDTO.groups.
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
 * With WRAPPER_OBJECT, each group in the list serializes as {"ProductGroup": {...}}, and its
 * images field gets an inner "Images" wrapper.
 */
@JsonTypeName("ProductGroup")
data class ProductGroup(
    val images: Images = Images(),
    val code: String = "",
    val name: String = "",
    val id: Int = 0,
    val productTypeId: Int = 0,
)
