/*
 * Holds one payment transaction with its status and change time, auth code, terminal, card number,
 * paid items, the request it came from and the payer profile. Both dates go through
 * DateDeserializer.
 */
package dratalia.ru.auto3n.modules.web.model.dto.fines

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer

/**
 * The root JSON is wrapped under "PersonBillPayment", and the nested billPaymentRequest needs its
 * own "BillPaymentResponse" wrapper because that type also declares wrapper type info.
 * billPaymentItems defaults to an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PersonBillPayment")
data class PersonBillPaymentDTO(
    val id: Long?,
    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date?,
    val transactionId: String?,

    val transactionStatus: String?,
    @JsonDeserialize(using = DateDeserializer::class)
    val transactionChangeAt: Date?,
    val authCode: String?,
    val terminal: String?,
    val cardNumber: String?,

    val billPaymentItems: List<BillPaymentItemDTO> = listOf(),
    val billPaymentRequest: PaymentResponseDTO?,

    //Определяем профиль
    val personProfile: PersonProfileDTO?
) {}
