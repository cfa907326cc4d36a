/*
 * Event data for a clicked review name, carrying its Type, its id, brand, oem, product name, a
 * disabled flag and the whole ReviewEntity.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity

data class OSEReviewNameClicked(
    val type: OwnStoryEvent.Type,
    val id: Long,
    val brand: String,
    val oem: String,
    val productName: String,
    val isDisabled: Boolean,
    val review: ReviewEntity
) : OwnStoryEvent()
