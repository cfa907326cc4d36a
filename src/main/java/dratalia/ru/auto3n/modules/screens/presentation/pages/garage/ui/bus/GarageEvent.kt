/*
 * Sealed base for events sent through GarageBus, such as VehicleUpdateEvent.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus

import dratalia.ru.auto3n.modules.screens.presentation.base.bus.Event

sealed class GarageEvent : Event()
