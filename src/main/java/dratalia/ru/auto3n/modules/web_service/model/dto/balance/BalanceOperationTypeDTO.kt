/*
 * Names and codes one kind of balance operation, nested inside each BalanceOperationDTO.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.balance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Read wrapped under the key BalanceOperationType, and unknown properties are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonTypeName("BalanceOperationType")
data class BalanceOperationTypeDTO(
    val name: String = "",
    val code: String = ""
)
