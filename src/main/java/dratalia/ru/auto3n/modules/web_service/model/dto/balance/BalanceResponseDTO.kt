/*
 * Holds one account balance snapshot that Jackson reads from JSON. Its fields are order counts and
 * sums, an amount to pay, held and available values, debt, and a change time.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.balance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.util.Date
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer

/**
 * With WRAPPER_OBJECT and NAME, the fields sit under a single type-name key, as in {"BalanceInfo":
 * {"debt": 0.0}}. Unknown keys are skipped. changedAt goes through DateDeserializer and otherwise
 * stays Date(0), the epoch.
 */
@JsonTypeName("BalanceInfo")
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonIgnoreProperties(ignoreUnknown = true)
data class BalanceResponseDTO(
        val payableOrdersCount: Int = 0,
        val payableOrdersSum: Double = 0.0,
        @JsonDeserialize(using = DateDeserializer::class)
        val changedAt: Date = Date(0),
        val toPay: Int = 0,
        val holdValue: Double = 0.0,
        val value: Double = 0.0,
        val debt: Double = 0.0
)
