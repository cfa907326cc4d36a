/*
 * Loads the brands that a given vehicle can be bound to. The caller must call setData with a
 * VehicleProfileData first. buildObservable then requests the bindable brands for that profile's
 * id.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleBindableBrands
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.dtos.VehicleProfileData

class VehicleBindableBrandsCase(
    uiScheduler: Scheduler,
    asyncScheduler: Scheduler,
    private val web: WebRepository
) : UCase<EVehicleBindableBrands, VehicleProfileData>(uiScheduler, asyncScheduler) {
    /**
     * Only the id of this value is read. Because it is lateinit, building the observable before
     * setData throws.
     */
    private lateinit var data: VehicleProfileData

    public override fun setData(data: VehicleProfileData) {
        this.data = data
    }

    override fun buildObservable(): Observable<out EVehicleBindableBrands> {
        return web.getBindableBrands(data.id).toObservable()
    }

}
