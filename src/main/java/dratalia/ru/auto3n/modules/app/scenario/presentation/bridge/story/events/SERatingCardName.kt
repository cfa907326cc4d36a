/*
 * Story event with no data, so one shared object stands for every occurrence.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.story.events

object SERatingCardName : StoryEvent()
