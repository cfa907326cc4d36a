/*
 * Story event carrying a review id and an active flag that is false unless the caller passes one.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEOwnDislikeOnReview(
        val id: Long,
        val active: Boolean = false
) : StoryEvent()
