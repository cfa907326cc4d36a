/*
 * Story event carrying id and reviewId, both required; equality compares both values.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEWarningOnComment(
        val id: Long,
        val reviewId: Long
) : StoryEvent()//SE - story event
