/*
 * Holds a bonus balance read from JSON. Unlike BalanceDTO, every Double field defaults to 0.0
 * rather than null. Both timestamps are parsed by DateDeserializer and fall back to Date(0) when
 * missing.
 */
package dratalia.ru.auto3n.data.network.bonus

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import java.util.Date

/**
 * Expects the payload wrapped under the key "BonusBalanceInfo" and ignores any extra fields inside
 * it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("BonusBalanceInfo")
data class BonusDTO(
        val availableAmount: Double = 0.0,
        val bonusChargePercent: Double = 0.0,
        val nearestExpiringAmount: Double = 0.0,
        @JsonDeserialize(using = DateDeserializer::class)
        val nearestExpiringTime: Date = Date(0),
        val nearestActivatingAmount: Double = 0.0,
        @JsonDeserialize(using = DateDeserializer::class)
        val nearestActivatingTime: Date = Date(0)
)
