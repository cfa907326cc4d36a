/*
 * Describes a shop's delivery options: courier and pickup lists plus an auto3nPickup flag.
 */
package dratalia.ru.auto3n.modules.web.model.dto.shop

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Read as JSON wrapped under the key ShopDeliveryInfo; the fields default to empty lists and false
 * but stay nullable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ShopDeliveryInfo")
data class ShopDeliveryInfoDTO(
    val couriers: List<String>? = listOf(),
    val pickups: List<String>? = listOf(),
    val auto3nPickup: Boolean? = false
)
