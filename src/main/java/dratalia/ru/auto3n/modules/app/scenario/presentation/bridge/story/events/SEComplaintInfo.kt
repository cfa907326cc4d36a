/*
 * StoryEvent payload holding just one Long id, with value equality.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

data class SEComplaintInfo(
    val id: Long
) : StoryEvent()
