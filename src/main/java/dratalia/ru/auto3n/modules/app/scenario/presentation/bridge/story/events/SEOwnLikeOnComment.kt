/*
 * Story event carrying id, reviewId and an active flag that is false unless passed.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEOwnLikeOnComment(
        val id: Long,
        val reviewId: Long,
        val active: Boolean = false
) : StoryEvent()
