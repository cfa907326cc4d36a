/*
 * Jackson-mapped response that carries a list of product type entries as JSON. Unknown incoming
 * fields are skipped.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.types_list

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList
import dratalia.ru.auto3n.modules.web_service.model.dto.products.type.ProductTypeInfoResponseDTO

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * With WRAPPER_OBJECT and Id.NAME, the JSON takes the form {"ListInfo": {"data": [...]}}, and a
 * missing data key gives an empty list.
 */
@JsonTypeName("ListInfo")
data class ProductTypesListResponseDTO(
    val data: List<ProductTypeInfoResponseDTO> = emptyList(),
) : BaseList()
