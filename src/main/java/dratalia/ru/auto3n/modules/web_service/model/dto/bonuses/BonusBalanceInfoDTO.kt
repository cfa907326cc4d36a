/*
 * Holds a bonus balance snapshot read from JSON, expected inside a wrapper object keyed
 * "BonusBalanceInfo". Unknown keys are skipped, and both timestamps are parsed by
 * DateDeserializer.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bonuses

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import java.util.Date

/**
 * Every property except bonusChargePercent has a default, so an absent amount reads as 0.0 and an
 * absent time as Date(0), the epoch. These defaults cannot be told apart from a real zero value.
 */
@JsonTypeName("BonusBalanceInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
data class BonusBalanceInfoDTO(
    val nearestExpiringAmount: Double = 0.0,
    val availableAmount: Double = 0.0,
    @JsonDeserialize(using = DateDeserializer::class) val nearestActivatingTime: Date = Date(0),
    val bonusChargePercent: Double,
    @JsonDeserialize(using = DateDeserializer::class) val nearestExpiringTime: Date = Date(0),
    val nearestActivatingAmount: Double = 0.0
)
