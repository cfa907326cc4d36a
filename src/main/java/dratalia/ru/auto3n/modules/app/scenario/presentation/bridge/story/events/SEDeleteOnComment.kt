/*
 * StoryEvent payload pairing an id with a reviewId, both Long values.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEDeleteOnComment(
    val id: Long,
    val reviewId: Long
) : StoryEvent()
