/*
 * Converts an image info response into the media domain entity, and replaces each missing field
 * with an empty string, 0 or 0.0.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.media.EImageInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.media.EImageTechInfo
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.MediaMappers
import dratalia.ru.auto3n.modules.screens.data.models.media.ImageInfo
import dratalia.ru.auto3n.modules.screens.data.models.media.ImageTechInfo
import dratalia.ru.auto3n.modules.web_service.model.dto.media.ImageInfoResponseDTO

class MediaMappersImpl () : MediaMappers {

    /**
     * A null info block still produces an ImageTechInfo with orientation "", width 0, height 0 and
     * factor 0.0, so the result never carries a null tech info. aliases and tags are copied as
     * single strings.
     */
    override fun mapMediaInfo(raw: ImageInfoResponseDTO): EImageInfo {
        return ImageInfo(
            createdAt = raw.createdAt ?: "",
            aliases = raw.aliases ?: "",
            size = raw.size ?: 0,
            id = raw.id ?: "",
            mimeType = raw.mimeType?: "",
            category = raw.category ?: "",
            title = raw.title ?: "",
            info = ImageTechInfo(
                orientation = raw.info?.orientation ?: "",
                width = raw.info?.width ?: 0,
                factor = raw.info?.factor ?: 0.0,
                height = raw.info?.height ?: 0
            ) as EImageTechInfo,
            md5 = raw.md5 ?: "",
            tags = raw.tags ?: ""
        )
    }
}
