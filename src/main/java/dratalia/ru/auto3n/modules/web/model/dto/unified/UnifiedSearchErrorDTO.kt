/*
 * Error variant of the search response. errorCode has no default, and the JSON field named object
 * holds an optional error-object subtype.
 */
package dratalia.ru.auto3n.modules.web.model.dto.unified

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("Error")
data class UnifiedSearchErrorDTO(
    val message: String = "",
    val code: Int = 0,
    val errorCode: String,
    @JsonProperty("object") val errorObject: USErrorObject? = null,
) : USResponse()
