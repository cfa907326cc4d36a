/*
 * Event carrying only an id, so two events are equal when their ids match.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events

data class OSEDeleteOnCommentClicked(val id: Long) : OwnStoryEvent()
