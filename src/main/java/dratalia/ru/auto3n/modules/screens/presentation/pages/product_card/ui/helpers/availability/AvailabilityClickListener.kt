/*
 * Callbacks for taps on rows of a product card's availability section.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.availability

interface AvailabilityClickListener {
    fun deliveryDateClick()

    fun nonReturnedClick()

    fun transportationDisabledDeliveryClick()
}
