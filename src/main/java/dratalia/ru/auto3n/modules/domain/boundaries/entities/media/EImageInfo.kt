/*
 * Describes metadata of a stored image: identity and checksum, descriptive labels, creation time
 * and size, with technical data in a nested EImageTechInfo.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.media

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EImageInfo : Entity {
    val id: String
    val info: EImageTechInfo
    val mimeType: String
    val md5: String
    val category: String
    val tags: String
    val aliases: String
    val title: String
    val createdAt: String
    val size: Int
}
