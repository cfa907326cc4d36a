/*
 * Carries device type, OS name and version, captcha type, device id and an optional user id as one
 * JSON value.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.device_registration.start.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown JSON keys are skipped, and the object is wrapped as {"DeviceInfo": {...}}; an absent
 * userId stays null while the other fields stay empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("DeviceInfo")
data class StartDeviceRegistrationRequestDTO(
    val deviceType: String = "",
    val osVersion: String = "",
    val captchaType: String = "",
    val osName: String = "",
    val deviceId: String = "",
    val userId: String? = null
)
