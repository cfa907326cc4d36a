/*
 * Event carrying an id with brand and oem strings for the bridge.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events

data class OSEDeleteOnReviewClicked(val id: Long, val brand : String, val oem : String) : OwnStoryEvent()
