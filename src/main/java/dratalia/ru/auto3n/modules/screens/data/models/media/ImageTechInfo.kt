/*
 * Immutable image dimension model implementing EImageTechInfo, which ImageInfo uses as its default
 * technical info.
 */
package dratalia.ru.auto3n.modules.screens.data.models.media

import dratalia.ru.auto3n.modules.domain.boundaries.entities.media.EImageTechInfo

data class ImageTechInfo(
    override val orientation: String = "",
    override val width: Int = 0,
    override val factor: Double = 0.0,
    override val height: Int = 0
) : EImageTechInfo {

    /**
     * Empty only when both dimensions are zero: width 0 with height 10 is non-empty, and
     * orientation and factor are ignored.
     */
    override fun isEmpty(): Boolean {
        return width == 0 && height == 0
    }
}
