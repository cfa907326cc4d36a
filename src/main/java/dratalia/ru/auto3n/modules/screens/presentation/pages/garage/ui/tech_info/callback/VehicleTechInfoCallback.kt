package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.callback

/**
 * Implemented by the page, which hands itself to the year dialog.
 */
interface VehicleTechInfoCallback {

    // Method when choosing new year
    fun onYearSelected(selected: Int)
}
