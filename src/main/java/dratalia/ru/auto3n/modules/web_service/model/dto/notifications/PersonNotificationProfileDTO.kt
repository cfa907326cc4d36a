/*
 * Holds a person's notification settings that Jackson reads from JSON: a from/to time pair, a time
 * zone, on/off flags for marketing email, SMS and push, and a list of per-item profiles.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.notifications

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.TimeDeserializer
import java.util.Date

/**
 * The wrapper-object type info means the fields sit inside an object whose single key is
 * PersonNotificationProfile, both when reading and writing. Both time fields go through
 * TimeDeserializer instead of Jackson's default Date parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include=JsonTypeInfo.As.WRAPPER_OBJECT, use=JsonTypeInfo.Id.NAME)
@JsonTypeName("PersonNotificationProfile")
data class PersonNotificationProfileDTO
(
		@JsonDeserialize(using=TimeDeserializer::class) val timeFrom: Date = Date(0),
		val marketingEmailEnabled: Boolean				= false,
		@JsonDeserialize(using=TimeDeserializer::class) val timeTo: Date = Date(0),
		val marketingSmsEnabled: Boolean				= false,
		val active: Boolean								= false,
		val timeZone: String							= "",
		val useDefault: Boolean							= false,
		val marketingPushEnabled: Boolean				= false,
		val items: List<PersonNotificationProfileItemDTO> 	= emptyList()
)
