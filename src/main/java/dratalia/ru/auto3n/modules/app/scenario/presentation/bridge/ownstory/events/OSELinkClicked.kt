/*
 * Event data that carries only the URL string of a clicked link.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.bridge.ownstory.events

data class OSELinkClicked(
    val url: String
) : OwnStoryEvent()
