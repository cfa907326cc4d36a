/*
 * Event value carrying an id and message text, sent through OwnStoryBridge.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events

data class OSEAdminMessageOnCommentClicked(val id: Long, val message: String) : OwnStoryEvent()
