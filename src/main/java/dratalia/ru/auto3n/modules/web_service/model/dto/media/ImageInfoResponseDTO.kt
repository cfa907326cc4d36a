/*
 * Holds image metadata that Jackson reads from JSON. Technical details are nested in an
 * ImageTechInfoDTO, and every field is nullable with a default.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.media

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON properties are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ImageInfoResponseDTO
(
		val createdAt: String? 		= "",
		val aliases: String? 		= "",
		val size: Int? 				= 0,
		val id: String? 			= "",
		val mimeType: String? 		= "",
		val category: String? 		= "",
		val title: String? 			= "",
		val info: ImageTechInfoDTO?	= ImageTechInfoDTO(),
		val md5: String? 			= "",
		val tags: String? 			= ""
)
