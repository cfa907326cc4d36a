/*
 * Maps one delivery point from an office list response as a Jackson data class. Its JSON sits
 * inside an object keyed by the type name, unknown keys are skipped, and a point can hold another
 * point of the same type in deliveryPoint.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.offices.list.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web_service.model.dto.shop.profile.AddressInfoDTO

/**
 * WRAPPER_OBJECT with Id.NAME gives the form {"DeliveryPoint": {...}} both ways. Every property
 * has a default, so the class can be built with no arguments; the nested deliveryPoint is then
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("DeliveryPoint")
data class DeliveryPointDTO(
    val deliveryPoint: DeliveryPointDTO? = null,
    val address: String? = "",
    val latitude: Double? = 0.0,
    val longitude: Double? = 0.0,
    val name: String? = "",
    val id: Int? = 0,
    val workTime: String? = "",
    val transportCompanyId: Int? = 0,
    val metroStation: String? = "",
    val deliveryMethodName: String? = "",
    val phones: String? = "",
    val inDoorNavigation: String? = "",
    val outDoorNavigation: String? = "",
    val directions: String? = "",
    val house: String? = "",
    val cardPayment: Boolean? = false,
    val cashPayment: Boolean? = false,
    val returnAllowed: Boolean? = false,
    val openingAllowed: Boolean? = false,
    val addressInfo: AddressInfoDTO? = AddressInfoDTO(),
    val settlementId: Long? = 0,
    val settlementName: String? = "",
)
