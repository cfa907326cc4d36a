/*
 * Groups the rate entries found for one date; Jackson reads it from a wrapper object keyed
 * PreliminaryDateResponse and skips unknown fields.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.orders.preliminary_rates.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName(value = "PreliminaryDateResponse")
data class PreliminaryDateResponseDTO(
    val preliminaryDate: Date = Date(0),

    val preliminaryRateResponses: List<PreliminaryRateResponseDTO> = emptyList()
)
