/*
 * Pairs a numeric id with a name, and unknown JSON fields are ignored.
 */
package dratalia.ru.auto3n.modules.web.model.dto.vin

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PairDTO(
    val id: Long = 0,
    val name: String = ""
)
