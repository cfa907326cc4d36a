/*
 * Story event that carries only an id; equal ids make equal events.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEReviewUpdated(
        val id: Long
) : StoryEvent()
