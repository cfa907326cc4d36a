/*
 * StoryEvent payload pairing a Long id with a name string.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEAnswerOnReview(
    val id: Long,
    val name: String
) : StoryEvent()
