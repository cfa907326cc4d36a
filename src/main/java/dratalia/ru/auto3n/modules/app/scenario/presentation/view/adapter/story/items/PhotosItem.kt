/*
 * Holds MediaImageEntity values and turns them into ImageInfo for a PHOTOS row. With no argument,
 * the list is empty.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items

import java.util.ArrayList
import java.util.Date
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.MediaImageEntity
import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.story.items.ASItem.Type

class PhotosItem(private val photos: List<MediaImageEntity> = emptyList()) : ASItem {


    class ImageValue(
            override val id: String,
            override val path: String,
            override val createdAt: Date
    ) : ImageInfo


    override fun type(): Type {
        return Type.PHOTOS
    }


    /**
     * Returns a new list on each call. Each entity becomes an ImageValue whose id and path both
     * take the entity id, in source order.
     */
    fun photos(): List<ImageInfo> {
        return ArrayList<ImageInfo>().apply {
            this@PhotosItem.photos.let { photos ->
                for (photo in photos) {
                    add(ImageValue(
                            photo.id,
                            photo.id,
                            photo.createdAt
                    ))
                }
            }
        }
    }
}
