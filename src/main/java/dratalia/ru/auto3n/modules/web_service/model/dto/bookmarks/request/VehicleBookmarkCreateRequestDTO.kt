/*
 * Holds the fields sent to create a vehicle bookmark, each with a default so a bare object can be
 * built.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bookmarks.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.get_cart.ShopCartItemContextInfoDTO

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include= JsonTypeInfo.As.WRAPPER_OBJECT, use= JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleBookmarkCreateRequest")
data class VehicleBookmarkCreateRequestDTO(
    val name: String = "",
    val typeId: Int = 0,
    val note: String = "",
    val itemContextInfo: ShopCartItemContextInfoDTO = ShopCartItemContextInfoDTO()
)
