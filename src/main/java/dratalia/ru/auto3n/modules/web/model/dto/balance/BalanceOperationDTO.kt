/*
 * Describes one balance change: its date, integer amount, operation type and related order, read
 * from JSON wrapped as "BalanceOperation".
 */
package dratalia.ru.auto3n.modules.web.model.dto.balance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import java.util.Date

/**
 * Only orderCreatedAt goes through DateDeserializer, while date uses Jackson's default parsing;
 * missing dates fall back to Date(0), the epoch, and a missing type falls back to an empty
 * BalanceOperationTypeDTO.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("BalanceOperation")
data class BalanceOperationDTO (
        val date: Date = Date(0),
        val change: Int =0,
        val type: BalanceOperationTypeDTO = BalanceOperationTypeDTO(),
        val description:String? ="",
        val orderId: Long? =0,
        val orderNumber: String? = "",
        @JsonDeserialize(using = DateDeserializer::class)
        val orderCreatedAt: Date = Date(0)
)
