/*
 * Describes a person's profile read from JSON, as nested in PersonBillPaymentDTO; createdAt is
 * parsed through DateDeserializer, and each field defaults to Date(0), an empty string or zero.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bill_payment.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * The type name is the wrapper key, so this object is read as {"PersonProfile": {...}}.
 */
@JsonTypeName("PersonProfile")
data class PersonProfileDTO(
    @JsonDeserialize(using = DateDeserializer::class)
    val createdAt: Date = Date(0),
    val realmCode: String = "",
    val id: Long = 0,
)
