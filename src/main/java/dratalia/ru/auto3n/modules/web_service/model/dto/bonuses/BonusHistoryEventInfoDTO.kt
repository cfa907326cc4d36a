/*
 * Holds one entry of a bonus history read from JSON by Jackson, with the date parsed by
 * DateDeserializer and every other field a plain value.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bonuses

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import java.util.Date

/**
 * The JSON is expected wrapped as {"BonusHistoryEventInfo": {...}}, unknown keys are skipped, and
 * any absent field keeps its default, such as the epoch date or 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("BonusHistoryEventInfo")
data class BonusHistoryEventInfoDTO(
    @JsonDeserialize(using = DateDeserializer::class)
    val occurredAt: Date = Date(0),
    val amount: Double = 0.toDouble(),
    val orderNumber: Int = 0,
    val comment: String = "",
    val eventType: String = ""
)
