/*
 * Event holding a CommentEntity with its id, reviewId, disabled flag and Type; data-class equality
 * compares all five fields.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity

data class OSECommentNameClicked(
    val type: OwnStoryEvent.Type,
    val id: Long,
    val reviewId: Long,
    val isDisabled: Boolean,
    val comment: CommentEntity
) : OwnStoryEvent()
