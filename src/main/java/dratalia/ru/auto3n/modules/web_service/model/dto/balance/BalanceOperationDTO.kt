/*
 * One balance operation from JSON: its date, an integer change, a nested operation type and a
 * description.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.balance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import java.util.Date

/**
 * Expected as {"BalanceOperation": {...}}. A missing date stays at the epoch start, Date(0), and
 * the nested type must itself be wrapped under BalanceOperationType.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("BalanceOperation")
data class BalanceOperationDTO(
    @JsonDeserialize(using = DateDeserializer::class)
    val date: Date = Date(0),
    val change: Int = 0,
    val type: BalanceOperationTypeDTO = BalanceOperationTypeDTO(),
    val description: String = ""
)
