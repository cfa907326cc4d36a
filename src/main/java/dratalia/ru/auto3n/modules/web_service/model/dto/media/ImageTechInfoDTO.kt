/*
 * Carries image orientation, width, height and factor nested inside ImageInfoResponseDTO, and
 * ignores any unknown JSON properties.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.media

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ImageTechInfoDTO
(
		val orientation: String? 	= "",
		val width: Int? 			= 0,
		val factor: Double? 		= 0.0,
		val height: Int? 			= 0
)
