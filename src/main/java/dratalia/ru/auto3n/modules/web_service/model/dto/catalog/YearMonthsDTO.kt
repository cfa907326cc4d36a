/*
 * Holds a year and month pair, read from JSON wrapped in an object keyed YearMonth.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName ("YearMonth")
/**
 * An absent year or month reads as 0 rather than failing.
 */
data class YearMonthsDTO
(
    val month: Int = 0,
    val year: Int = 0,
)
