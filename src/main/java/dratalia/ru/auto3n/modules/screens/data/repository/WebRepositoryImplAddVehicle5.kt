/*
 * Function object that forwards an EVehicleProfile to WebRepositoryImpl.addVehicle and returns the
 * resulting Single of EVehicleProfile unchanged.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import io.reactivex.Single
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile

private class WebRepositoryImplAddVehicle5(
	private val repository: WebRepositoryImpl
) : Function1<EVehicleProfile, Single<EVehicleProfile>> {

	override fun invoke(profile: EVehicleProfile): Single<EVehicleProfile> =
		repository.addVehicle(profile)
}
