/*
 * Holds the reply to a request that starts phone verification: Jackson unwraps the JSON object
 * from its type-name key and fills an expiry time, a current time and a secret, reading both dates
 * through DateDeserializer.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.verify_contact_data.start.phone.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import java.util.Date

import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer

/**
 * Absent fields keep their defaults, so either date stays at the epoch, and extra JSON fields are
 * dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("StartPhoneVerificationRequest")
data class StartPhoneVerificationResponseDTO(
    @JsonDeserialize(using = DateDeserializer::class)
    val expiredAt: Date = Date(0),
    @JsonDeserialize(using = DateDeserializer::class)
    val now: Date = Date(0),
    val secret: String = ""
)
