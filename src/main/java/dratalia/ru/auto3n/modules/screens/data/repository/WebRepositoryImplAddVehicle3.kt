/*
 * Function object that converts a VehicleFullProfileDTO into a domain EVehicleProfile through
 * GarageMappers; its input type matches what WebRepositoryImplAddVehicle2 emits.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GarageMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info.VehicleFullProfileDTO

private class WebRepositoryImplAddVehicle3(
	private val mappers: GarageMappers
) : Function1<VehicleFullProfileDTO, EVehicleProfile> {

	/**
	 * This mapVehicleProfile takes the response DTO, which is the opposite direction to the call
	 * in WebRepositoryImplAddVehicle1.
	 */
	override fun invoke(dto: VehicleFullProfileDTO): EVehicleProfile =
		with(mappers) { mapVehicleProfile(dto) }
}
