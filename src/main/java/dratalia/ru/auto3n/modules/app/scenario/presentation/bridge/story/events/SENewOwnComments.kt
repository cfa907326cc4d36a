/*
 * StoryEvent wrapping a CommentEntity list; equality compares the lists element by element.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity

data class SENewOwnComments(
    val comments: List<CommentEntity>
) : StoryEvent()
