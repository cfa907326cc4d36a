/*
 * Looks up vehicle modification groups by frame or by VIN, each with an ssd string, and emits the
 * list once as an RxJava Single.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos

import io.reactivex.Single
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationGroup

/**
 * Информация об автомобилях.
 */
interface VehicleSearchRepository {

    fun getVehiclesModificationsByFrame(frame: String, ssd: String): Single<List<EVehicleModificationGroup>>

    fun getVehiclesModificationsByVIN(vin: String, ssd: String): Single<List<EVehicleModificationGroup>>

}
