/*
 * Loads the notes of one vehicle by its id. setData accepts either a VehicleProfileData or a bare
 * Long id. buildObservable requests the notes for the stored id, and it throws if no setData call
 * came first.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleNote
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.dtos.VehicleProfileData

class VehicleNotesCase(
    uiScheduler: Scheduler,
    asyncScheduler: Scheduler,
    private val web: WebRepository
) : UCase<List<EVehicleNote>, VehicleProfileData>(uiScheduler, asyncScheduler) {
    private lateinit var data: VehicleProfileData

    public override fun setData(data: VehicleProfileData) {
        this.data = data
    }

    /**
     * Wraps the id and routes it through the override, so both overloads store the value the same
     * way.
     */
    fun setData(data: Long) {
        setData(VehicleProfileData(data))
    }

    override fun buildObservable(): Observable<out List<EVehicleNote>> {
        return web.getVehicleNotes(data.id).toObservable()
    }

}
