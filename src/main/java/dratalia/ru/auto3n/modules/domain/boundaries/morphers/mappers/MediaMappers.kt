/*
 * Converts a non-null image info response DTO into an image info entity.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.media.EImageInfo
import dratalia.ru.auto3n.modules.web_service.model.dto.media.ImageInfoResponseDTO

interface MediaMappers {
    fun mapMediaInfo(raw: ImageInfoResponseDTO):EImageInfo
}
