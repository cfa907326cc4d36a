/*
 * Converts one vehicle profile DTO into a domain vehicle profile by calling
 * GarageMappers.mapVehicleProfile.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GarageMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info.VehicleProfileInfoDTO

private class VehicleProfileMapper(
    private val mappers: GarageMappers
) : (VehicleProfileInfoDTO) -> EVehicleProfile {

    override fun invoke(dto: VehicleProfileInfoDTO): EVehicleProfile {
        // No defaults or checks are applied here. Any handling of missing fields in the DTO is
        // left to the injected mappers.
        return mappers.mapVehicleProfile(dto)
    }
}
