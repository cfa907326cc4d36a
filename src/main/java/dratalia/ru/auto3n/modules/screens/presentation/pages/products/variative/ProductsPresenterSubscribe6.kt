/*
 * Vehicle-bus predicate: returns true only when the event is a VehicleEvent or a
 * VehicleAddedEvent, and false for every other VehiclesEvent.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehicleAddedEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehicleEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehiclesEvent

private object ProductsPresenterSubscribe6 : (VehiclesEvent) -> Boolean {
    override fun invoke(it: VehiclesEvent): Boolean {
        return it is VehicleEvent || it is VehicleAddedEvent
    }
}
