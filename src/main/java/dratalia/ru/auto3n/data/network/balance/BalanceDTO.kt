/*
 * Holds an account balance read from JSON. The numeric fields stay null when the payload omits
 * them. changedAt is parsed by DateDeserializer and falls back to Date(0), the Unix epoch, when
 * absent.
 */
package dratalia.ru.auto3n.data.network.balance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import java.util.Date

/**
 * WRAPPER_OBJECT with a NAME id means the fields are expected inside an outer object keyed
 * "BalanceInfo", e.g. {"BalanceInfo": {"value": 10.5}}. Keys the class does not declare are
 * skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("BalanceInfo")
data class BalanceDTO(
        val value: Double? = null,
        val accountingBalance: Double? = null,
        val holdValue: Double? = null,
        val debt: Double? = null,
        val toPay: Double? = null,
        val payableOrdersSum: Double? = null,
        val payableOrdersCount: Int? = null,
        @JsonDeserialize(using = DateDeserializer::class)
        val changedAt: Date = Date(0)
)
