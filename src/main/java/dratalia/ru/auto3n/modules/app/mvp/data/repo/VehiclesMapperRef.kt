/*
 * Wraps target.mapperToVehicles as a Function1, turning a VehiclesDTO into the list of
 * VehicleProfileN that SingleVehicleSelector takes as input.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import kotlin.jvm.functions.Function1
import dratalia.ru.auto3n.data.network.garage.VehiclesDTO
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN

internal class VehiclesMapperRef(val target: WebRepositoryImpl) : Function1<VehiclesDTO, List<VehicleProfileN>> {
    override fun invoke(dto: VehiclesDTO) = target.mapperToVehicles(dto)
}
