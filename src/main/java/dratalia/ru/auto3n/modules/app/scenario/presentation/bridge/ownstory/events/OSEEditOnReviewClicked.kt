/*
 * Event data that carries a review's id, brand and oem for an edit click.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events

data class OSEEditOnReviewClicked(
    val id: Long,
    val brand: String,
    val oem: String
) : OwnStoryEvent()
