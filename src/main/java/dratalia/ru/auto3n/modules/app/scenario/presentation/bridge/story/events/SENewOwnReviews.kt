/*
 * StoryEvent wrapping a ReviewEntity list; equality compares the list contents element by element.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity

data class SENewOwnReviews(
    val reviews: List<ReviewEntity>
) : StoryEvent()
