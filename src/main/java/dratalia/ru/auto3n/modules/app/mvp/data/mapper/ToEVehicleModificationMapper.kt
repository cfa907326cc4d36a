/*
 * Converts one VehicleModificationDTO into the EVehicleModification entity by passing it to the
 * VehicleModification constructor; no field is read or changed in this class.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.mapper

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.garage.VehicleModification
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicleModification
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Mapper
import dratalia.ru.auto3n.modules.web.model.dto.unified.VehicleModificationDTO

class ToEVehicleModificationMapper : Mapper<VehicleModificationDTO, EVehicleModification> {

    override fun map(from: VehicleModificationDTO): EVehicleModification {
        return VehicleModification(from)
    }

}
