/*
 * Root of the unified search response. The JSON object has one key naming its variant, and Jackson
 * maps that key to the error, success or plain response class listed here.
 */
package dratalia.ru.auto3n.modules.web.model.dto.unified

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes(
    value = [
        JsonSubTypes.Type(name = "Error", value = UnifiedSearchErrorDTO::class),
        JsonSubTypes.Type(name = "Success", value = UnifiedSearchSuccessDTO::class),
        JsonSubTypes.Type(name = "UnifiedSearchResponse", value = UnifiedSearchResponseDTO::class),
    ]
)
/**
 * For example, a body of {"Error": {...}} is read as UnifiedSearchErrorDTO.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
sealed class USResponse
