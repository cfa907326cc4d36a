/*
 * Runs garage operations against GarageRepository as a single use case. A caller first stores a
 * GarageData request with setData, and buildObservable then picks the operation from that
 * request's runtime type. Each private helper calls one repository method, wraps the reply in a
 * GarageDataResult subtype, and converts it to an Observable. The schedulers are passed through to
 * the UCase base class.
 */
package dratalia.ru.auto3n.modules.domain.ucase.garage

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GarageRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.AddGarageData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.AddGarageDataResult
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.AddProfileGarageData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.DeleteFromGarageData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.DeleteFromGarageDataResult
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.EditVehicleData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.EditVehicleNameData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.EditVehicleYearData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GarageData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GarageDataResult
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GetGarageData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GetGarageDataResult
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GetVehicleDataResult
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GetVehicleInfoData

class GarageCase(uiScheduler: Scheduler, asyncScheduler: Scheduler,
                 private val web: GarageRepository
) : UCase<GarageDataResult, GarageData>(uiScheduler, asyncScheduler) {

    /**
     * Holds the last request given to setData. buildObservable reads it, so setData must run
     * first, or the lateinit access throws UninitializedPropertyAccessException. A later setData
     * call replaces it for the next build.
     */
    private lateinit var data: GarageData

    override fun setData(data: GarageData) {
        this.data = data
    }

    /**
     * Converts the single repository reply to an Observable, since buildObservable must return
     * one.
     */
    private fun get(): Observable<out GarageDataResult> = web.getVehicles().map { GetGarageDataResult(it) }.toObservable()

    private fun add(data: AddGarageData): Observable<out GarageDataResult> =
        Single.just(data)
            .flatMap {
                // Chooses the overload by modelType. An empty string calls the four-argument
                // addVehicle, which takes no model type. Any other value is passed as the third
                // argument.
                if (it.modelType.isNotEmpty())
                    web.addVehicle(it.brand, it.model, it.modelType, it.modification, it.automatic)
                else web.addVehicle(it.brand, it.model, it.modification, it.automatic)
            }
        .map { AddGarageDataResult(it) }.toObservable()

    private fun addProfile(data: AddProfileGarageData): Observable<out GarageDataResult> =
        web.addVehicle(data.profile)
            .map { AddGarageDataResult(it) }.toObservable()

    /**
     * The repository's reply is discarded. Callers only receive an empty
     * DeleteFromGarageDataResult, which acts as a completion signal.
     */
    private fun delete(data: DeleteFromGarageData): Observable<out GarageDataResult> =
        web.deleteVehicle(data.vehicleId).map { DeleteFromGarageDataResult() }.toObservable()

    private fun getVehicle(data: GetVehicleInfoData): Observable<out GarageDataResult> =
        web.getVehicle(data.vehicleId).map { GetVehicleDataResult(it) }.toObservable()

    /**
     * Takes the vehicle id from the profile itself. All three edit helpers emit
     * GetVehicleDataResult, the same type that getVehicle emits, so callers handle edits and
     * lookups alike.
     */
    private fun editVehicle(data: EditVehicleData): Observable<out GarageDataResult> =
        web.editVehicle(data.profile.id, data.profile).map { GetVehicleDataResult(it) }.toObservable()

    private fun editVehicleYear(data: EditVehicleYearData): Observable<out GarageDataResult> =
        web.editVehicleYear(data.vehicleId, data.newYear).map { GetVehicleDataResult(it) }.toObservable()

    private fun editName(data: EditVehicleNameData): Observable<out GarageDataResult> =
        web.editVehicleName(data.vehicleId, data.name).map { GetVehicleDataResult(it) }.toObservable()

    /**
     * The explicit casts are needed because data is a mutable property, which Kotlin will not
     * smart-cast after the is check.
     */
    override fun buildObservable(): Observable<out GarageDataResult> = when(data) {
        is AddGarageData -> { add(data as AddGarageData) }
        is AddProfileGarageData -> { addProfile(data as AddProfileGarageData) }
        is GetGarageData -> { get() }
        is GetVehicleInfoData -> { getVehicle(data as GetVehicleInfoData) }
        is DeleteFromGarageData -> { delete(data as DeleteFromGarageData) }
        is EditVehicleNameData -> { editName(data as EditVehicleNameData) }
        is EditVehicleData -> { editVehicle(data as EditVehicleData) }
        is EditVehicleYearData -> { editVehicleYear(data as EditVehicleYearData) }
        else -> TODO("NOT IMPLEMENTED YET")
    }
}
