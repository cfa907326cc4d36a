/*
 * Holds a list of BillPaymentDTO entries in data, next to total, limit and skip counters.
 */
package dratalia.ru.auto3n.modules.web.model.dto.fines

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Input must be wrapped as {"ListInfo": {...}}, and unknown keys are ignored. Left out in Kotlin
 * construction, the counters default to null and data to an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class BillPaymentsDTO(
    val total: Long? = null,
    val limit: Long? = null,
    val skip: Long? = null,
    val data: List<BillPaymentDTO> = listOf()
)
