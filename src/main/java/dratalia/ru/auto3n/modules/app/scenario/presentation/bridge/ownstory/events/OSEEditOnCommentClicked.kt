/*
 * Event carrying only an id, compared by value as a data class.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events

data class OSEEditOnCommentClicked(val id: Long) : OwnStoryEvent()
