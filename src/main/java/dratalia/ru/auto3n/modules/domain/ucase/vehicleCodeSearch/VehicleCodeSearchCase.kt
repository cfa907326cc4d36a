/*
 * Turns a VIN or frame search payload into an Observable of VehicleCodeSearchResult by querying
 * WebRepository. setData must run before buildObservable. It hands the payload to UCase and keeps
 * a reference that buildObservable dispatches on by subtype, wrapping each repository value in a
 * result.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch.dtos.FrameCodeSearchData
import dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch.dtos.VehicleCodeSearchData
import dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch.dtos.VehicleCodeSearchResult
import dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch.dtos.VinCodeSearchData

class VehicleCodeSearchCase(uiScheduler: Scheduler, asyncScheduler: Scheduler, private val web: WebRepository):
        UCase<VehicleCodeSearchResult,VehicleCodeSearchData>(uiScheduler,asyncScheduler){
    override fun setData(data: VehicleCodeSearchData) {
        // Super runs first so UCase also gets the payload, while the field below is what
        // buildObservable reads.
        super.setData(data)
        this.data = data
    }
    /**
     * Unset until setData runs, so building earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var data: VehicleCodeSearchData
    /**
     * Converts the repository's reactive type to Observable so both branches return the same type.
     */
    private fun tryVinSearch(data: VinCodeSearchData): Observable<out VehicleCodeSearchResult> = web.getVehiclesModificationsByVIN(data.vin, data.ssd).map { VehicleCodeSearchResult(it)  }.toObservable()
    private fun tryFrameSearch(data: FrameCodeSearchData): Observable<out VehicleCodeSearchResult> = web.getVehiclesModificationsByFrame(data.frame,data.ssd).map { VehicleCodeSearchResult(it) }.toObservable()
    /**
     * The casts are needed because Kotlin cannot smart-cast a mutable property. With no else
     * branch, any new VehicleCodeSearchData subtype needs its own branch here.
     */
    override fun buildObservable(): Observable<out VehicleCodeSearchResult> = when(data){
        is VinCodeSearchData -> tryVinSearch(data as VinCodeSearchData)
        is FrameCodeSearchData -> tryFrameSearch(data as FrameCodeSearchData)
    }
}
