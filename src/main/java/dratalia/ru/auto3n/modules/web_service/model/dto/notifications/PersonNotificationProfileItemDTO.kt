/*
 * Holds one notification setting: email, push and SMS switches for a notificationType and
 * objectType pair, with absent fields defaulting to false or empty strings.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.notifications

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Jackson reads and writes the JSON wrapped under the type name, as
 * {"PersonNotificationProfileItem": {...}}, and skips unknown fields.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("PersonNotificationProfileItem")
@JsonIgnoreProperties(ignoreUnknown = true)
data class PersonNotificationProfileItemDTO(
    val emailEnabled: Boolean = false,
    val pushEnabled: Boolean = false,
    val smsEnabled: Boolean = false,
    val notificationType: String = "",
    val objectType: String = ""
)
