/*
 * Pairs error and success items under the capitalised Error and Success JSON keys, each defaulting
 * to an empty item.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.common

import com.fasterxml.jackson.annotation.JsonProperty

data class BaseSuccessErrorDTO(
    @JsonProperty("Error")
    val error: CodeMessageItemDTO = CodeMessageItemDTO(),
    @JsonProperty("Success")
    val success: CodeMessageItemDTO = CodeMessageItemDTO(),
)
