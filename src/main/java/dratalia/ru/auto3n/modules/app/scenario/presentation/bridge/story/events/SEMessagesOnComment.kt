/*
 * StoryEvent payload with an id, a reviewId and an isOpen flag.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEMessagesOnComment(
    val id: Long,
    val reviewId: Long,
    val isOpen: Boolean
) : StoryEvent()
