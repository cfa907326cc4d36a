/*
 * Event bundling a ReviewEntity with its Type, id, brand, oem and productName; data-class equality
 * compares all six.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity

data class OSECommentsOnReviewClicked(val type: OwnStoryEvent.Type, val id: Long, val brand: String, val oem: String, val productName: String, val review: ReviewEntity) : OwnStoryEvent()
