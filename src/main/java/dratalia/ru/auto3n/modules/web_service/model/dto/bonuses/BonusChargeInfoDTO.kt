/*
 * Describes one bonus charge read from JSON wrapped under the key "BonusChargeInfo", and is the
 * element type of BonusChargeInfoListResponseDTO. Its three timestamps are parsed by
 * DateDeserializer, and unknown keys are ignored.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bonuses

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import java.util.Date

/**
 * Every property has a default: absent text becomes empty, ids become 0, the amount becomes 0.0
 * and dates become Date(0). So an orderId or orderItemId of 0 may only mean the key was missing.
 */
@JsonTypeName("BonusChargeInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
data class BonusChargeInfoDTO(
    @JsonDeserialize(using = DateDeserializer::class) val activeToAt: Date = Date(0),
    @JsonDeserialize(using = DateDeserializer::class) val createdAt: Date = Date(0),
    val orderNumber: String = "",
    @JsonDeserialize(using = DateDeserializer::class) val activeFromAt: Date = Date(0),
    val availableAmount: Double = 0.0,
    val orderId: Int = 0,
    val orderItemId: Int = 0,
    val comment: String = ""
)
