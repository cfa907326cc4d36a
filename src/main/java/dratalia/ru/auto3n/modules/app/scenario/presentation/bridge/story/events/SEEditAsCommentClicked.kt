/*
 * StoryEvent payload carrying an id and a reviewId, compared by value.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEEditAsCommentClicked(
    val id: Long,
    val reviewId: Long
) : StoryEvent()
