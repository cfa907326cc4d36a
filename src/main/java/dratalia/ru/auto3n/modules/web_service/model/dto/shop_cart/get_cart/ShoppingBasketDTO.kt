/*
 * Carries a shopping cart's id and its items as JSON, with empty defaults for both.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.get_cart

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson wraps the body under a ShopCart key, e.g. {"ShopCart":{"id":5,"items":[]}}, and skips
 * unknown fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ShopCart")
data class ShoppingBasketDTO(
        val id: Long = 0,
        val items: List<ShopCartItemDTO> = emptyList()
)
