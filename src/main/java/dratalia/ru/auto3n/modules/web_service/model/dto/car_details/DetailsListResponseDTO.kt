/*
 * Holds a list of parts returned together in one response.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.car_details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * The list sits under a "DetailsResponse" key, and each element needs its own "Detail" wrapper, as
 * DetailOldDTO declares.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("DetailsResponse")
@JsonIgnoreProperties(ignoreUnknown = true)
data class DetailsListResponseDTO(
    val details: List<DetailOldDTO> = emptyList()
)
