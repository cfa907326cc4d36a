/*
 * Stores the vehicle profile through GarageUtil and then passes the same instance on, so it can
 * sit in a map step.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile
import dratalia.ru.auto3n.modules.app.utils.GarageUtil

object AddVehicleToGarageFrameSaver : Function1<VehicleProfile, VehicleProfile> {

    override fun invoke(vehicle: VehicleProfile): VehicleProfile {
        GarageUtil.addVehicleProfile(vehicle)
        return vehicle
    }
}
