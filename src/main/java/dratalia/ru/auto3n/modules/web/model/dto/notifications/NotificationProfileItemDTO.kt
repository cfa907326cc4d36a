/*
 * Holds one entry of a profile's items list: the email, push and SMS switches for a given
 * objectType and notificationType pair.
 */
package dratalia.ru.auto3n.modules.web.model.dto.notifications

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Each item is wrapped as {"PersonNotificationProfileItem": {...}}, including inside the parent's
 * items array.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PersonNotificationProfileItem")
@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationProfileItemDTO(
    val objectType: String? = "",
    val notificationType: String? = "",
    val emailEnabled: Boolean = false,
    val pushEnabled: Boolean = false,
    val smsEnabled: Boolean = false
)
