/*
 * Holds one saved payment card read from JSON shaped as {"PaymentCard": {...}}, dropping unknown
 * keys and parsing createdAt through DateDeserializer.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.payments.cards_list

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import java.util.Date

/**
 * Every field has a default, so an absent key leaves createdAt at the epoch Date(0), id at 0 and
 * the strings empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PaymentCard")
data class PaymentCardDTO(
        @JsonDeserialize(using = DateDeserializer::class)
        val createdAt: Date = Date(0),
        val provider: String = "",
        val cardHolder: String = "",
        val id: Int = 0,
        val cardNumber: String = ""
    )
