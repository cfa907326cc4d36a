/*
 * Jackson-mapped result for one company: its name, id and error text, plus dated entries each
 * parsed as PreliminaryDateResponseDTO.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.orders.preliminary_rates.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Unknown JSON fields are skipped, and the object is read from a wrapper keyed
 * PreliminaryCompanyResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName(value = "PreliminaryCompanyResponse")
data class PreliminaryCompanyResponseDTO(

    val transportCompanyName: String = "",

    val errorMessage: String = "",

    val preliminaryDateResponses: List<PreliminaryDateResponseDTO> = emptyList(),

    val transportCompanyId: Int = 0

)
