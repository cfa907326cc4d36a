/*
 * Names an operation type by name and numeric code, read from JSON wrapped as
 * "BalanceOperationType".
 */
package dratalia.ru.auto3n.modules.web.model.dto.balance

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Both fields are nullable but default to an empty string and 0 when the key is missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("BalanceOperationType")
data class BalanceOperationTypeDTO (
        val name: String? ="",
        val code: Int? =0
)
