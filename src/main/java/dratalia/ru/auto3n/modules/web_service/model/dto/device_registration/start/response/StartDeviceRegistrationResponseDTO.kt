/*
 * Holds the single token read from JSON shaped as {"DeviceRegistrationToken": {"token": ...}}.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.device_registration.start.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Extra keys are ignored, and a missing token leaves the empty-string default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("DeviceRegistrationToken")
data class StartDeviceRegistrationResponseDTO(
    val token: String = ""
)
