/*
 * Asks the product info repository whether a product type supports vehicle code applicability, and
 * wraps the answer in a result object. Callers must call setData before buildObservable, because
 * buildObservable reads the lateinit data field.
 */
package dratalia.ru.auto3n.modules.domain.ucase.options.vehicle_code_applicability

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.ProductInfoRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.options.vehicle_code_applicability.dto.VehicleCodeApplicabilityData
import dratalia.ru.auto3n.modules.domain.ucase.options.vehicle_code_applicability.dto.VehicleCodeApplicabilityDataResult

class VehicleCodeApplicabilityCase(
    async: Scheduler, main: Scheduler, private val web: ProductInfoRepository
) : UCase<VehicleCodeApplicabilityDataResult, VehicleCodeApplicabilityData>(async, main) {

    private lateinit var data: VehicleCodeApplicabilityData

    override fun setData(data: VehicleCodeApplicabilityData) {
        this.data = data
    }


    override fun buildObservable(): Observable<out VehicleCodeApplicabilityDataResult> {
        // The Boolean is wrapped while still on the repository's stream, and toObservable then
        // adapts the stream to the Observable type the base class expects.
        return web.vehicleCodeApplicability(data.productTypeId).map { VehicleCodeApplicabilityDataResult(it) }.toObservable()
    }
}
