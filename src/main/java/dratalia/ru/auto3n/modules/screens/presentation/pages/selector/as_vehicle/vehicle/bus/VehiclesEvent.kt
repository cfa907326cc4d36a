/*
 * Sealed base for every vehicle bus event; VehiclesBus passes on only events whose tag equals its
 * own.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus

import dratalia.ru.auto3n.modules.screens.presentation.base.bus.Event

sealed class VehiclesEvent(open val tag: String) : Event()
