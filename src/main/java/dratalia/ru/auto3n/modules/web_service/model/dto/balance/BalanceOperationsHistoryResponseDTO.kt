/*
 * Outer object of the balance history JSON, carrying the operations list.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.balance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The body is expected as {"BalanceHistory": {"operations": ...}}. Without operations, an empty
 * list object is used.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("BalanceHistory")
data class BalanceOperationsHistoryResponseDTO(
    val operations: BalanceOperationsListDTO = BalanceOperationsListDTO()
)
