/*
 * Fetches the garage's vehicle profiles as one RxJava Single that emits the whole list.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.repositories

import io.reactivex.Single

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile

interface NetRepository {
    fun getGarage() : Single<List<EVehicleProfile>>
}
