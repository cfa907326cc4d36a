/*
 * Uses the path as the id; createdAt yields a new current Date on every read.
 */
package dratalia.ru.auto3n.modules.app.views.buttons.g.images

import java.util.Date
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

class BaseImageInfo( override val path: String) : ImageInfo {
  override val id: String
    get() = path
  override val createdAt: Date
    get() = Date()
}
