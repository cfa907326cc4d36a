/*
 * Holds a status code and message as one of the USResponse types.
 */
package dratalia.ru.auto3n.modules.web.model.dto.unified

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("Success")
data class UnifiedSearchSuccessDTO(
    val code: Int = 0,
    val message: String = "",
) : USResponse()
