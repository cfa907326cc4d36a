/*
 * Describes a stored image by string id, with its title, tags, geometry info, MD5 string, byte
 * size and MIME type.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries

import java.util.Date

interface MediaImageEntity : Entity {
    val id: String
    val title: String
    val info: MediaImageInfoEntity
    val tags: List<String>
    val createdAt: Date
    val md5: String
    val size: Long
    val mimeType: String
}
