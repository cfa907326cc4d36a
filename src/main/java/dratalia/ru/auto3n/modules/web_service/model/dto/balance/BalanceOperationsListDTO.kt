/*
 * Balance operations list, a BaseList subtype.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.balance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * Wrapped under the key ListInfo. Each data element must itself be wrapped under BalanceOperation,
 * and a missing data field gives an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("ListInfo")
data class BalanceOperationsListDTO(
    val data: List<BalanceOperationDTO> = emptyList()
) : BaseList()
