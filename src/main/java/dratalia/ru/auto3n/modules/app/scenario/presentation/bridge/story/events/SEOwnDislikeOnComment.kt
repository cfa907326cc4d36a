/*
 * StoryEvent with id, reviewId and an active flag that defaults to false.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEOwnDislikeOnComment(
    val id: Long,
    val reviewId: Long,
    val active: Boolean = false
) : StoryEvent()
