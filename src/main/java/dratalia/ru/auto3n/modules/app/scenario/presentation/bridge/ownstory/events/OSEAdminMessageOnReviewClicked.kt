/*
 * Event value holding an id, brand, oem and message text for the bridge.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events

data class OSEAdminMessageOnReviewClicked(val id : Long, val brand: String, val oem: String, val message: String) : OwnStoryEvent()
