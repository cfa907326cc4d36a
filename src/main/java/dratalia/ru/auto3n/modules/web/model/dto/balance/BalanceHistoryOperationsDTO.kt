/*
 * Carries a list of balance operations with total, skip and limit counts, read from an object
 * wrapped under "ListInfo".
 */
package dratalia.ru.auto3n.modules.web.model.dto.balance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Each element of data is itself expected wrapped under "BalanceOperation"; every field falls back
 * to 0 or empty when missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class BalanceHistoryOperationsDTO (
        val total: Long=0,
        val skip: Long=0,
        val limit: Long=0,
        val data: List<BalanceOperationDTO> =emptyList()
)
