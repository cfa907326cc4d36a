/*
 * Models a bonus balance: the available amount, the charge percent, and the amounts and times of
 * the nearest expiry and activation. The two dates are parsed by DateDeserializer.
 */
package dratalia.ru.auto3n.modules.web.model.dto.bonuses

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import java.util.Date

/**
 * Jackson expects the object wrapped under its type name, as in {"BonusBalanceInfo": {...}}. A
 * missing field keeps its default: 0.0 for numbers and Date(0), the epoch, for dates.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("BonusBalanceInfo")
data class BonusDTO(val availableAmount: Double= .0,
                    val bonusChargePercent: Double = .0,
                    val nearestExpiringAmount: Double = .0,
                    @JsonDeserialize(using = DateDeserializer::class) val nearestExpiringTime: Date = Date(0),
                    val nearestActivatingAmount: Double = .0,
                    @JsonDeserialize(using = DateDeserializer::class) val nearestActivatingTime: Date = Date(0)
)
