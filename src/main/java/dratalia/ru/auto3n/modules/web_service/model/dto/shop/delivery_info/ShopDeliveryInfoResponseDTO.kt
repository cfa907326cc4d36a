/*
 * Holds a shop's delivery options read from JSON: lists of courier and pickup names plus the
 * auto3nPickup flag.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shop.delivery_info

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson expects the object wrapped under the key ShopDeliveryInfo, as {"ShopDeliveryInfo":
 * {...}}. Unknown keys are skipped, and absent keys keep the empty-list or false defaults.
 */
@JsonIgnoreProperties(ignoreUnknown=true) @JsonTypeInfo(include=JsonTypeInfo.As.WRAPPER_OBJECT,use=JsonTypeInfo.Id.NAME) @JsonTypeName("ShopDeliveryInfo") data class ShopDeliveryInfoResponseDTO (
    val couriers: List<String> = listOf(),
    val auto3nPickup: Boolean = false,
    val pickups: List<String> = listOf()
)
