/*
 * Carries a bill payment's order description, currency, amount and fee, payer details, line items,
 * order status, transaction data and redirect URLs, read from JSON by Jackson. Every property is
 * nullable, and createdAt is parsed by DateDeserializer rather than by Jackson's default date
 * handling.
 */
package dratalia.ru.auto3n.modules.web.model.dto.fines

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer

/**
 * Unknown JSON keys are skipped, and the object is read and written wrapped as
 * {"BillPaymentResponse": {...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("BillPaymentResponse")
data class PaymentResponseDTO(
    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date?,
    val orderDesc: String?,
    val currency: String?,
    val amount: Double?,
    val fee: Double?,

    //Параметры пл тельщика (ФЛ)
    val userId: String?,
    val firstName: String?,
    val lastName: String?,
    val middleName: String?,
    val address: String?,
    val email: String?,
    val phone: String?,

    val billPaymentRequestItems: List<PaymentItemDTO>?,

    val orderStatus: String?,

    val transactionId: String?,
    val pareq: String?,
    val urlApp: String?,
    val urlAppFail: String?,
    val urlAppSuccess: String?,
    val payUrl: String?
)
