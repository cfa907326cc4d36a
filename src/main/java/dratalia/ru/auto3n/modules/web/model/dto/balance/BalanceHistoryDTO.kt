/*
 * Outer JSON wrapper named "BalanceHistory" around a single list of operations.
 */
package dratalia.ru.auto3n.modules.web.model.dto.balance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * If operations is absent, its default gives total, skip and limit of 0 and an empty data list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("BalanceHistory")
data class BalanceHistoryDTO (
        val operations: BalanceHistoryOperationsDTO=BalanceHistoryOperationsDTO()
)
