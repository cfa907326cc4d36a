/*
 * Describes the metadata of one stored image as a MediaImageEntity. Every parameter has a default,
 * so MediaImageImpl() builds a placeholder with an epoch creation time, zero size and a default
 * MediaImageInfoImpl.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.implementations

import java.util.Date

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageInfoEntity

class MediaImageImpl(
    override val id: String = "",
    override val mimeType: String = "",
    override val createdAt: Date = Date(0L),
    override val size: Long = 0L,
    override val info: MediaImageInfoEntity = MediaImageInfoImpl(),
    override val md5: String = "",
    override val title: String = "",
    override val tags: List<String> = emptyList()
) : MediaImageEntity {

    override val isEmpty: Boolean
        get() {
            // Only id decides emptiness, so md5, title or tags may be filled while the image still
            // counts as empty.
            return id.isEmpty()
        }

    override val isNotEmpty: Boolean
        get() {
            return id.isNotEmpty()
        }
}
