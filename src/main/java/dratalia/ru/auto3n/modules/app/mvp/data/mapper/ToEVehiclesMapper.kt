/*
 * Maps a list of vehicle groups by running the injected ToEVehicleMapper on each one in turn.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.web.model.dto.unified.VehicleModificationGroupDTO

class ToEVehiclesMapper(private val mapper: ToEVehicleMapper) :
    Mapper<List<VehicleModificationGroupDTO>, List<EVehicle>> {

    override fun map(from: List<VehicleModificationGroupDTO>): List<EVehicle> {
        val data = ArrayList<EVehicle>()
        // The output keeps the input's order and size; an empty input gives an empty list.
        for (x in from) data.add(mapper.map(x))
        return data
    }

}
