package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info.VehicleProfileInfoDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info.VehicleProfileListResponseDTO

private object VehicleListFlattener : (VehicleProfileListResponseDTO) -> Iterable<VehicleProfileInfoDTO> {

    /**
     * Only response.data is read; nothing else in the response reaches the mapping. A null list
     * gives an empty result.
     */
    override fun invoke(response: VehicleProfileListResponseDTO): Iterable<VehicleProfileInfoDTO> {
        return response.data ?: emptyList()
    }
}
