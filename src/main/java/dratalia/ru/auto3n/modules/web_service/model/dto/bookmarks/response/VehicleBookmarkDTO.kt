/*
 * Describes one vehicle bookmark as read from the service, and is the element type of the
 * bookmarks list response.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bookmarks.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.get_cart.ShopCartItemContextInfoDTO

/**
 * Unknown properties are dropped, so extra fields from the server do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include= JsonTypeInfo.As.WRAPPER_OBJECT, use= JsonTypeInfo.Id.NAME)
@JsonTypeName("VehicleBookmark")
data class VehicleBookmarkDTO(
    val name: String = "",
    val typeId: Int = 0,
    val note: String = "",
    @JsonDeserialize(using = DateDeserializer::class) val createdAt: Date = Date(0),
    val itemContextInfo: ShopCartItemContextInfoDTO = ShopCartItemContextInfoDTO()
)
