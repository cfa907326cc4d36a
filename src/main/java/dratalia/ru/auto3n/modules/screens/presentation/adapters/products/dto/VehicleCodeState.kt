/*
 * Detail state that wraps a single FilterVehicleCode variant.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

data class VehicleCodeState(val state: FilterVehicleCode) : DetailsState()
