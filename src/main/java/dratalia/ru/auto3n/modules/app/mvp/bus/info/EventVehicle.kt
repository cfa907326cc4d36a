/*
 * An info event that pairs a Code with an EVehicle; as a data class it compares by value and
 * supports copy.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.info

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle

data class EventVehicle(val code: Code, val vehicle: EVehicle) : Event()
