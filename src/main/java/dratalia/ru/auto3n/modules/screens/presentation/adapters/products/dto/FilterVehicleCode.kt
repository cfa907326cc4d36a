/*
 * Sealed root of the vehicle-code filters, where every variant must supply a value string.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

sealed class FilterVehicleCode {

    abstract val value: String
}
