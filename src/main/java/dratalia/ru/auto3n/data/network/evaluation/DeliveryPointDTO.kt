/*
 * Holds one delivery point read from JSON by Jackson, with its coordinates, payment and return
 * options and a nested AddressInfoDTO.
 */
package dratalia.ru.auto3n.data.network.evaluation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson expects the fields wrapped in an object keyed by the type name, as {"DeliveryPoint":
 * {...}}, and skips unknown keys. Text fields default to null, while ids, coordinates, flags and
 * addressInfo have no default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("DeliveryPoint")
data class DeliveryPointDTO(
    val id: Long,
    val address: String?=null,
    val workTime: String?=null,
    val transportCompanyId: Long,
    val latitude: Double,
    val longitude: Double,
    val name: String?=null,
    val phones: String?=null,
    val inDoorNavigation: String?=null,
    val outDoorNavigation: String?=null,
    val metroStation: String?=null,
    val directions: String?=null,
    val house: String?=null,
    val cardPayment: Boolean,
    val cashPayment: Boolean,
    val returningAllowed: Boolean,
    val openingAllowed: Boolean,
    val addressInfo: AddressInfoDTO,
    val deliveryMethodName: String?=null,
)
