/*
 * Holds one preliminary date and the rate options offered for it, read from JSON with the date
 * parsed by DateDeserializer and each option nested as a PreliminaryRateResponseDTO.
 */
package dratalia.ru.auto3n.modules.web.model.dto.agents

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.DateDeserializer
import java.util.Date

/**
 * Input must be wrapped as {"PreliminaryDateResponse": {...}}, and unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PreliminaryDateResponse")
data class PreliminaryDateResponseDTO(
    @JsonDeserialize(using = DateDeserializer::class)
    val preliminaryDate: Date = Date(0),
    val preliminaryRateResponses: List<PreliminaryRateResponseDTO> = emptyList(),
)
