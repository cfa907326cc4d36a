/*
 * Reads a list of MarketingActionDetailDTO entries plus three integer counters from JSON wrapped
 * under the key "ListInfo", not the class name.
 */
package dratalia.ru.auto3n.modules.web.model.dto.promotions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Each element of data is itself expected to be wrapped as {"MarketingActionDetail": {...}},
 * because that class declares its own wrapper type info.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class MarketingActionsDetailsDTO(
    val total: Int = 0,
    val skip: Int = 0,
    val limit: Int = 0,
    val data: List<MarketingActionDetailDTO>? = emptyList()
)
