/*
 * Lists the closed set of locality-page events: payload-free objects for plain signals, and data
 * classes carrying a settlement, a settlement list, an Int, a message or an error flag.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality

import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement

/**
 * Sealed, so a when expression over Event can be exhaustive without an else branch.
 */
sealed interface Event {

    data object RefreshAutoCompleteList: Event

    data object RequestUserLocation: Event

    data object CityChanged: Event

    data object ShowLocationToast: Event

    data object ShowAllButtonClick: Event

    data object ClearPagesStates: Event

    data class SetLocation(val settlement: Settlement): Event

    data class ShowSettlementsAlert(val list: List<Settlement>): Event

    data class ShowInvaledToast(val res: Int): Event

    data object Exit: Event

    data object ShowErrorToast: Event

    data class SearchError(val message: String): Event

    data class ErrorState(val isError: Boolean): Event

}
