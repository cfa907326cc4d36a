/*
 * Maps a card-payment reply, wrapped in an object under the PaymentInfo key, to four text fields,
 * and drops any other fields in the payload.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.payments.pay_by_card

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import com.fasterxml.jackson.databind.deser.std.StringDeserializer
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer

/**
 * Every property defaults to an empty string, so Kotlin also generates a no-argument constructor.
 * tryAfter is read by the plain string deserializer, which turns a scalar such as a number into
 * its text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PaymentInfo")
data class PaymentInfoDTO(
        @JsonDeserialize(using = StringDeserializer::class)
        val tryAfter: String = "",
        val message: String = "",
        val transactionId: String = "",
        val status: String = ""
)
