/*
 * StoryEvent payload holding a single Long id, compared by value.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEDeleteOnReview(
    val id: Long
) : StoryEvent()
