/*
 * Story event with an id and an isComment flag; callers that omit the flag get false.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEOwnNameClicked(
    val id: Long,
    val isComment: Boolean = false
) : StoryEvent()
