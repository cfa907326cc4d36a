/*
 * Holds a minimal message with a type id and text, and fromClient is true unless a caller passes
 * otherwise.
 */
package dratalia.ru.auto3n.modules.web.model.dto.vin

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class VINMessageSimpleDTO(
        val typeId: Long,
        val messageText: String,
        val fromClient: Boolean = true
)
