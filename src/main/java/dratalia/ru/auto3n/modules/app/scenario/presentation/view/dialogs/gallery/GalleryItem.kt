package dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.gallery

import java.util.Date
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

/**
 * Gallery conten item
 *
 * @param id item id
 * @param path item path
 * @param createdAt item created at date
 */
data class GalleryItem(
    override val id: String = "",
    override val path: String = "",
    override val createdAt: Date = Date(0)
) : ImageInfo
