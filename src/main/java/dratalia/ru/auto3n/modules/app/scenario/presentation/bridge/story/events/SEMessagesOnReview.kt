/*
 * StoryEvent payload pairing a Long id with an isOpen Boolean flag.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEMessagesOnReview(
    val id: Long,
    val isOpen: Boolean
) : StoryEvent()
