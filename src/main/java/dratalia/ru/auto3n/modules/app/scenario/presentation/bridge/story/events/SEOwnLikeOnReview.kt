/*
 * Story event with an id and an active flag defaulting to false; as a data class, events with
 * equal values compare equal.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEOwnLikeOnReview(
        val id: Long,
        val active: Boolean = false
) : StoryEvent()
