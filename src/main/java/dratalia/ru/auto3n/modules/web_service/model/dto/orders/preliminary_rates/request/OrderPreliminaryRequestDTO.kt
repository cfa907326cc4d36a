/*
 * Carries the inputs of a preliminary rate request: an agent id, a list of dates, destination
 * coordinates and a transportation point id. Each one defaults to empty or zero.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.orders.preliminary_rates.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME
)
/**
 * Written and read wrapped as {"PreliminaryRequest": {...}}, and unknown keys are skipped when
 * reading.
 */
@JsonTypeName("PreliminaryRequest")
data class OrderPreliminaryRequestDTO(
    val agentId: String = "",
    val preliminaryDates: List<Date> = emptyList(),
    val toLatitude: Double = 0.0,
    val toLongitude: Double = 0.0,
    val transportationPointId: String = ""
)
