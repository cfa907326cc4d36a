/*
 * Holds one transport company's preliminary date responses plus an error message; it is the
 * element type of PreliminaryCompanyResponsesDTO.data.
 */
package dratalia.ru.auto3n.modules.web.model.dto.agents

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Read as {"PreliminaryCompanyResponse": {...}}, and unknown fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("PreliminaryCompanyResponse")
data class PreliminaryCompanyResponseDTO(
    val transportCompanyName: String = "",
    val transportCompanyId : Long = 0L,
    val preliminaryDateResponses: List<PreliminaryDateResponseDTO> = listOf(),
    val errorMessage: String = ""
)
