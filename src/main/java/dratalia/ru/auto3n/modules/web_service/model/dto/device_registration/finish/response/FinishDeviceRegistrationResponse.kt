/*
 * Reply to finishing a device registration, holding a device token and a status string wrapped
 * under DeviceRegistrationId.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.device_registration.finish.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Absent fields become empty strings, and extra fields are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("DeviceRegistrationId")
data class FinishDeviceRegistrationResponse(
    val deviceToken: String = "",
    val status: String = ""
)
