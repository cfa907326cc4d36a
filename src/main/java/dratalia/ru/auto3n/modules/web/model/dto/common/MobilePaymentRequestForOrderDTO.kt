/*
 * Carries a mobile payment request for an order as JSON: the amount to charge, the gate code, the
 * mobile payment token, the order id and a reason.
 */
package dratalia.ru.auto3n.modules.web.model.dto.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson wraps this in an object whose single key is MobilePaymentRequest, and it skips unknown
 * properties when reading.
 */
@JsonIgnoreProperties(ignoreUnknown=true)@JsonTypeInfo(include=JsonTypeInfo.As.WRAPPER_OBJECT,use=JsonTypeInfo.Id.NAME)@JsonTypeName("MobilePaymentRequest")
data class MobilePaymentRequestForOrderDTO(
    val amount: Double ?= 0.0,
    val gateCode: String ?= "",
    val mobilePaymentToken: String?= "",
    val orderId: Int ?= 0,
    val reason: String ?= ""
)
