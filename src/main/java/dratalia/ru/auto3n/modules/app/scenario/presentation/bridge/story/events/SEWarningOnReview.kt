/*
 * Story event carrying only a required id, compared by value.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEWarningOnReview(
        val id: Long
) : StoryEvent()//SE - story event
