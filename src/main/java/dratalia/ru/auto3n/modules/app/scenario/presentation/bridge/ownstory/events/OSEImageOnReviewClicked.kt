/*
 * Event data that holds a review's id, a tag and its images; equal events need equal ids, tags and
 * image lists.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events

import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

data class OSEImageOnReviewClicked(
    val id: Long,
    val tag: String,
    val images: List<ImageInfo>
) : OwnStoryEvent()
