/*
 * Builds a domain MediaImageImpl from a MediaDTO. Most fields are copied as they are. The nested
 * info is rebuilt as MediaImageInfoImpl, and orientation converts the web orientation enum into
 * the domain enum.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.mappers.implementations

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ImageOrientation
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageInfoEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.MediaImageImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations.MediaImageInfoImpl
import dratalia.ru.auto3n.modules.app.scenario.domain.mappers.Mapper
import dratalia.ru.auto3n.modules.web.model.dto.medias.MediaDTO

/**
 * Мапит [MediaDTO] -> [MediaImageEntity]
 */
class ToMediaImageEntityFromMediaDTO : Mapper<MediaDTO, MediaImageEntity> {

    override fun map(from: MediaDTO): MediaImageEntity = MediaImageImpl(
            id = from.id,
            mimeType = from.mimeType,
            createdAt = from.createdAt,
            size = from.size,
            info = from.info?.run {
                // When from.info is null, a MediaImageInfoImpl made with its default arguments is
                // used instead, so info is never null. The cast gives both sides of the elvis the
                // same interface type.
                MediaImageInfoImpl(
                        orientation = orientation(orientation),
                        factor = factor,
                        width = width,
                        height = height
                )
            } ?: MediaImageInfoImpl() as MediaImageInfoEntity,
            md5 = from.md5,
            title = from.title,
            tags = from.tags
    )

    /** Переводит [ImageOrientation] из DTO в domain */
    private fun orientation(from: dratalia.ru.auto3n.modules.web.model.enums.ImageOrientation): ImageOrientation =
            when (from) {
                // Only PORTRAIT and LANDSCAPE carry over by name, and every other web value
                // becomes NONE.
                dratalia.ru.auto3n.modules.web.model.enums.ImageOrientation.PORTRAIT -> ImageOrientation.PORTRAIT
                dratalia.ru.auto3n.modules.web.model.enums.ImageOrientation.LANDSCAPE -> ImageOrientation.LANDSCAPE
                else -> ImageOrientation.NONE
            }


}
