/*
 * Detail state for toolbar text and a garage flag. isVisible is true when either title or subTitle
 * is non-empty.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

data class ToolbarState(
    val title: String,
    val subTitle: String,
    val isInGarage: Boolean = false,
) : DetailsState() {

    fun isVisible(): Boolean =
        title.isNotEmpty() || subTitle.isNotEmpty()
}
