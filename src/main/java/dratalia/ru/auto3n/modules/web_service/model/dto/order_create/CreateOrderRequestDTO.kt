/*
 * Holds an order creation request: the shipping choice, contact data, bonus to spend and cart item
 * ids.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.order_create

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName(value = "CreateOrderReques")
data class CreateOrderRequestDTO(
    val shipmentMethodId: Int = 0,
    val phone: String = "",
    val bonusToSpend: Int = 0,
    val shippingType: String = "",
    val houseID: String = "",
    val contactPerson: String = "",
    val comment: String = "",
    val deliveryPointId: Int = 0,
    val shopCartItems: List<Int> = listOf(),
    val transportCompanyId: Int = 0
)
