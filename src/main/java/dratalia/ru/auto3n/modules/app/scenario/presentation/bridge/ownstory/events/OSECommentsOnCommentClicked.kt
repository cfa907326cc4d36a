/*
 * Event carrying an id, reviewId and OwnStoryEvent.Type, sent through OwnStoryBridge.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events

data class OSECommentsOnCommentClicked(val id: Long, val reviewId: Long, val type: OwnStoryEvent.Type) : OwnStoryEvent()
