/*
 * Describes a stored image by path, id and creation date, all nullable.
 */
package dratalia.ru.auto3n.modules.app.views.buttons.g

import java.util.Date

interface ImageInfo {
    val path: String?
    val id: String?
    val createdAt: Date?
}
