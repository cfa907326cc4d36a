/*
 * Wraps a vehicle as a VEHICLE item. The title is the vehicle's formatted name and the attributes
 * are its common list, both read again on every access.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.common.Attribute
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle

class ItemAsVehicle(private val vehicle: EVehicle) : Item() {

    fun getTitle(): String {
        return vehicle.formattedVehicleName()
    }

    val attributes: List<Attribute>
        get() = vehicle.common

    override val type: Type
        get() = Type.VEHICLE
}
