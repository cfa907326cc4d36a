/*
 * Error payload giving the indexation progress for a vin, one subtype of ErrorObjectDTO.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.common.errors

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Missing fields default to an empty vin and a progress of 0, and unknown fields are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("IndexationProgressResponse")
data class IndexationProgressErrorDTO(
    val vin: String = "",
    val indexationProgress: Int = 0
) : ErrorObjectDTO()
