/*
 * Carries the single token that finishes a device registration, as JSON wrapped under
 * DeviceRegistrationToken.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.device_registration.finish.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * A missing token deserializes as an empty string, and unknown fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("DeviceRegistrationToken")
data class FinishDeviceRegistrationRequest(
    val token: String = ""
)
