/*
 * Carries an orientation, a factor, and a width and height for MediaDTO.info, with orientation
 * read through its own deserializer.
 */
package dratalia.ru.auto3n.modules.web.model.dto.medias

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.ImageOrientationDeserializer
import dratalia.ru.auto3n.modules.web.model.enums.ImageOrientation

/**
 * Unknown properties are ignored, and absent fields default to NONE and zeros.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MediaInfoDTO(
        @JsonDeserialize(using = ImageOrientationDeserializer::class)
        val orientation: ImageOrientation = ImageOrientation.NONE,
        val factor: Float = 0f,
        val width: Int = 0,
        val height: Int = 0
)
