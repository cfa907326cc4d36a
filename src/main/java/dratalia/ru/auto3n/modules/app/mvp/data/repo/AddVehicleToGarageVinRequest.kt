/*
 * Sends a vehicle profile to the garage service as a VIN-based add request, and returns that call
 * as a CompletableSource so it can be chained in an Rx stream.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import io.reactivex.CompletableSource
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToVehicleVinRequestMapper
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy

class AddVehicleToGarageVinRequest(
    private val repo: WebRepositoryImpl,
    private val automat: Boolean,
) : Function1<VehicleProfile, CompletableSource> {
    override fun invoke(vehicle: VehicleProfile): CompletableSource {
        // Only the body mapper differs from the frame variant, and it is built anew with the
        // automat flag on every call.
        return repo.serviceGarage.addVehicle(
            NetDummy.credentials(),
            ToVehicleVinRequestMapper(
                automat,
            ).map(vehicle)
        )
    }
}
