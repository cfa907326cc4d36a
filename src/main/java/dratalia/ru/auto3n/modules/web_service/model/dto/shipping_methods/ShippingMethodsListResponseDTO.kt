/*
 * Jackson response that lists shipping methods, wrapped in a "ListInfo" object like the product
 * type list.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shipping_methods

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * Each element's class declares its own wrapper, so every entry in data appears as
 * {"ShippingMethod": {...}}. A missing data key gives an empty list.
 */
@JsonTypeName("ListInfo")
data class ShippingMethodsListResponseDTO(
    val data: List<ShippingMethodDTO> = emptyList(),
) : BaseList()
