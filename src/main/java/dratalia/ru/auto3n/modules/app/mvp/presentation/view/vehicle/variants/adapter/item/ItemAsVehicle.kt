/*
 * An Item of Type VEHICLE that pairs a Code with an EVehicle. Its methods read fields of those two
 * objects, and isInGarage passes the code's type name, the code string and the vehicle to
 * GarageUtil.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.item

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.utils.GarageUtil

class ItemAsVehicle constructor(val code: Code, val vehicle: EVehicle) : Item() {

    /**
     * A mutable selection flag that starts false; nothing in this class changes it.
     */
    var isSelected: Boolean = false

    override fun getType(): Type {
        return Type.VEHICLE
    }

    fun hasCode(): Boolean {
        // An empty code string counts as no code.
        return code.code.isNotEmpty()
    }

    fun hasImage(): Boolean {
        return vehicle.image.isNotEmpty()
    }

    fun formattedCode(): String {
        return code.code
    }

    fun formattedVehicleName(): String {
        return vehicle.formattedVehicleName()
    }

    fun getImage(): String {
        return vehicle.image
    }

    fun isInGarage(): Boolean {
        return GarageUtil.isInGarage(code.type.name, code.code, vehicle)
    }

}
