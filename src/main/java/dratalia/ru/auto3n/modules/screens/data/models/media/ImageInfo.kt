/*
 * Immutable image metadata model implementing EImageInfo whose fields default to empty strings,
 * zero size and an empty ImageTechInfo, so a default instance counts as empty.
 */
package dratalia.ru.auto3n.modules.screens.data.models.media

import dratalia.ru.auto3n.modules.domain.boundaries.entities.media.EImageInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.media.EImageTechInfo

data class ImageInfo(
    override val createdAt: String = "",
    override val aliases: String = "",
    override val size: Int = 0,
    override val id: String = "",
    override val mimeType: String = "",
    override val category: String = "",
    override val title: String = "",
    override val info: EImageTechInfo = ImageTechInfo(),
    override val md5: String = "",
    override val tags: String = ""
) : EImageInfo {

    /**
     * Emptiness depends only on size: an instance with id and title set but size 0 still reports
     * empty, while any positive size, such as 1, does not.
     */
    override fun isEmpty(): Boolean {
        return size <= 0
    }
}
