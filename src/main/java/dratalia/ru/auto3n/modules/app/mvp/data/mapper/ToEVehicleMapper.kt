/*
 * Converts one VehicleModificationGroupDTO into an EVehicle by wrapping it in Vehicle;
 * ToEVehiclesMapper calls it once per group in a list.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.garage.Vehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.web.model.dto.unified.VehicleModificationGroupDTO

class ToEVehicleMapper : Mapper<VehicleModificationGroupDTO, EVehicle> {

    override fun map(from: VehicleModificationGroupDTO): EVehicle {
        return Vehicle(from)
    }

}
