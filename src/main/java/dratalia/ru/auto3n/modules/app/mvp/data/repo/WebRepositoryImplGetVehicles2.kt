/*
 * Maps VehiclesDTO into VehicleProfileN items by calling mapperToVehicles on the WebRepositoryImpl
 * it holds. The result therefore depends on that repository's mapping code.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.data.network.garage.VehiclesDTO
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN

internal class WebRepositoryImplGetVehicles2(private val repository: WebRepositoryImpl) : (VehiclesDTO) -> List<VehicleProfileN> {

    override fun invoke(vehicles: VehiclesDTO): List<VehicleProfileN> {
        return repository.mapperToVehicles(dtos = vehicles)
    }
}
