/*
 * Holds a brand and oem with a float score, defaulting to empty and zero.
 */
package dratalia.ru.auto3n.modules.web.model.dto.score

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductScoreDTO(
	val brand: String = "",
	val oem: String = "",
	val score: Float = 0.0f,
)
