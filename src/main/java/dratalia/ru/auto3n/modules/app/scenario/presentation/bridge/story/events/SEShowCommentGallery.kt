/*
 * Story event bundling id, reviewId, clickedId, name and a photo list for opening a gallery; every
 * field is required.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

data class SEShowCommentGallery(
        val id: Long,
        val reviewId: Long,
        val clickedId: String,
        val name: String,
        val photos: List<ImageInfo>
) : StoryEvent()
