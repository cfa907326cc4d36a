/*
 * Event data that holds a comment's id, a tag and its images; data-class equality compares the
 * list element by element.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events

import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

data class OSEImageOnCommentClicked(
    val id: Long,
    val tag: String,
    val images: List<ImageInfo>
) : OwnStoryEvent()
