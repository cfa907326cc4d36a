/*
 * StoryEvent payload with one Long id; as a data class, it has value equality.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEEditAsReviewClicked(
    val id: Long
) : StoryEvent()
