/*
 * Holds the context a shop cart item was picked in, as read from or written to JSON by Jackson:
 * search, catalog, vehicle and query values. Every field is nullable and has a constructor
 * default: the strings default to empty and gcsCategoryId to -1.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.get_cart

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The JSON is wrapped in a single-key object named after the type, e.g. {"ItemContextInfo":
 * {"vin": "..."}}, and unknown keys are dropped.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName(value = "ItemContextInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
data class ShopCartItemContextInfoDTO(
    val searchPositionSelected: String? = "",
    val catalogCategoryId: String? = "",
    val ssd: String? = "",
    val catalog: String? = "",
    val catalogGroupId: String? = "",
    val catalogUnitId: String? = "",
    val catalogVehicleId: String? = "",
    val vehicleProfileId: String? = "",
    val catalogCodeOnImage: String? = "",
    val detailCode: String? = "",
    val searchQuery: String? = "",
    val vin: String? = "",
    val brand: String? = "",
    val frame: String? = "",
    val searchQueryId: String? = "",
    val gcsCategoryId: Long? = -1

)
