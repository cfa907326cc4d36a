/*
 * Holds a client's integer satisfaction rate and comment, and neither field has a default value.
 */
package dratalia.ru.auto3n.modules.web.model.dto.vin

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class VINMessageRatingDTO(
    val satisfactionRate: Int,
    val satisfactionComment: String
)
