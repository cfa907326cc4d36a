/*
 * StoryEvent payload holding an id, a reviewId and a name string.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEAnswerOnComment(
    val id: Long,
    val reviewId: Long,
    val name: String
) : StoryEvent()
