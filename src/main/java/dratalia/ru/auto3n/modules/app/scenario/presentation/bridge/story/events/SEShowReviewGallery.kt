/*
 * Story event holding id, clickedId, name and photos, all required, like the comment gallery event
 * but without reviewId.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

data class SEShowReviewGallery(
        val id: Long,
        val clickedId: String,
        val name: String,
        val photos: List<ImageInfo>
) : StoryEvent()
