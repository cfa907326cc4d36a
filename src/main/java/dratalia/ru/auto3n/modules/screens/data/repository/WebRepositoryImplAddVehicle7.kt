/*
 * Same delegation as WebRepositoryImplAddVehicle5: the EVehicleProfile goes straight to
 * repository.addVehicle and its Single is returned as is.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import io.reactivex.Single
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile

private class WebRepositoryImplAddVehicle7(
	private val repository: WebRepositoryImpl
) : Function1<EVehicleProfile, Single<EVehicleProfile>> {

	override fun invoke(profile: EVehicleProfile): Single<EVehicleProfile> =
		repository.addVehicle(profile)
}
