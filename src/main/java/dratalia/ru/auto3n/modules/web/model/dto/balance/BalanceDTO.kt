/*
 * Holds one balance snapshot read from JSON wrapped as {"BalanceInfo": {...}}, in which every
 * amount and the order count are nullable and only the change time is required.
 */
package dratalia.ru.auto3n.modules.web.model.dto.balance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import java.util.Date

/**
 * Unknown keys are skipped; changedAt has no default and is parsed by DateDeserializer rather than
 * by Jackson's own date handling.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("BalanceInfo")
data class BalanceDTO(
        val value: Double?,
        val accountingBalance: Double?,
        val holdValue: Double?,
        val debt: Double?,
        val toPay: Double?,
        val payableOrdersSum: Double?,
        val payableOrdersCount: Int?,
        @JsonDeserialize(using = DateDeserializer::class)
        val changedAt: Date
)
