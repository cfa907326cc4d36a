/*
 * Function object that sends a VehicleProfileRequestDTO to GarageEndpoints.addVehicleToGarage and
 * hands back that call's Single of VehicleFullProfileDTO.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import io.reactivex.Single
import dratalia.ru.auto3n.modules.web_service.api.endpoints.GarageEndpoints
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.VehicleProfileRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info.VehicleFullProfileDTO

private class WebRepositoryImplAddVehicle2(
	private val endpoints: GarageEndpoints
) : Function1<VehicleProfileRequestDTO, Single<VehicleFullProfileDTO>> {

	/**
	 * Returns the endpoint's Single unchanged, so a subscriber gets either the one
	 * VehicleFullProfileDTO or the endpoint's error.
	 */
	override fun invoke(request: VehicleProfileRequestDTO): Single<VehicleFullProfileDTO> =
		endpoints.addVehicleToGarage(request)
}
