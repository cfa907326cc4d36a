/*
 * Reply to starting a phone password reset: an expiry time, the current time as sent back, and a
 * secret, read from JSON nested under a type-name key.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.reset_password.by_phone.start.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import java.util.Date

/**
 * Both dates are parsed by DateDeserializer; a field missing from the reply keeps its default,
 * Date(0) (the epoch) or an empty secret, and unknown fields are ignored.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("StartPhonePasswordResetRequest")
data class StartPhonePasswordResetResponseDTO(
    @JsonDeserialize(using = DateDeserializer::class)
    val expiredAt: Date = Date(0),

    @JsonDeserialize(using = DateDeserializer::class)
    val now: Date = Date(0),

    val secret: String = ""
)
