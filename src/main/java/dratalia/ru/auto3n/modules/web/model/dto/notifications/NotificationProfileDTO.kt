/*
 * Holds a person's notification profile for JSON exchange: an active flag, marketing switches for
 * email, push and SMS, a daily window from timeFrom to timeTo with a time zone, a useDefault flag,
 * and per-type items. The two Date fields are written and read through the custom time serializer
 * and deserializer, and timeZone is written through its own serializer. Every property has a
 * default, so fields missing from the input stay false, Date(0), empty or an empty list.
 */
package dratalia.ru.auto3n.modules.web.model.dto.notifications

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import dratalia.ru.auto3n.modules.web.model.bind.TimeDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.TimeSerializer
import dratalia.ru.auto3n.modules.web.model.bind.TimeZoneSerializer
import java.util.Date

/**
 * With WRAPPER_OBJECT and Id.NAME, the JSON form is {"PersonNotificationProfile": {...}}, and
 * unknown properties inside are skipped when reading.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PersonNotificationProfile")
@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationProfileDTO(
    val active: Boolean = false,
    val marketingEmailEnabled: Boolean = false,
    val marketingPushEnabled: Boolean = false,
    val marketingSmsEnabled: Boolean = false,
    @JsonSerialize(using = TimeSerializer::class) @JsonDeserialize(using = TimeDeserializer::class) val timeFrom: Date = Date(0),
    @JsonSerialize(using = TimeSerializer::class) @JsonDeserialize(using = TimeDeserializer::class) val timeTo: Date = Date(0),
    @JsonSerialize(using = TimeZoneSerializer::class) val timeZone: String? = "",
    val useDefault: Boolean = false,
    val items: List<NotificationProfileItemDTO> = emptyList()
)
