/*
 * Function object that turns a domain EVehicleProfile into a VehicleProfileRequestDTO, delegating
 * the conversion to the injected GarageMappers.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GarageMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.VehicleProfileRequestDTO

private class WebRepositoryImplAddVehicle1(
	private val mappers: GarageMappers
) : Function1<EVehicleProfile, VehicleProfileRequestDTO> {

	/**
	 * The with block makes the mappers the receiver, so mapVehicleProfile is called on the
	 * injected GarageMappers.
	 */
	override fun invoke(profile: EVehicleProfile): VehicleProfileRequestDTO =
		with(mappers) { mapVehicleProfile(profile) }
}
