/*
 * Carries a request naming an agent, a transportation point and a list of dates, with the dates
 * written through ListDatesAsListStringsSerializer instead of Jackson's default Date form.
 */
package dratalia.ru.auto3n.modules.web.model.dto.agents

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import dratalia.ru.auto3n.modules.web.model.bind.ListDatesAsListStringsSerializer
import java.util.Date

/**
 * Written wrapped under its type name as {"PreliminaryRequest": {...}}, and unknown keys are
 * ignored when read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PreliminaryRequest")
data class PreliminaryRequestDTO(
    val agentId: String = "",
    @JsonSerialize(using = ListDatesAsListStringsSerializer::class)
    val preliminaryDates: List<Date> = emptyList(),
    val transportationPointId: String = ""
)
