/*
 * Shared VehiclesEvent with no payload, always carrying an empty tag.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus

object VehicleDummyEvent : VehiclesEvent(tag = "")
