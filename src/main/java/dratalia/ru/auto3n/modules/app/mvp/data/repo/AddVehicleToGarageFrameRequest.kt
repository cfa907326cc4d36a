/*
 * Sends a vehicle profile to the garage service as a frame-based add request, and returns that
 * call as a CompletableSource so it can be chained in an Rx stream.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import io.reactivex.CompletableSource
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToVehicleFrameRequestMapper
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy

class AddVehicleToGarageFrameRequest(
    private val repo: WebRepositoryImpl,
    private val automat: Boolean,
) : Function1<VehicleProfile, CompletableSource> {
    override fun invoke(vehicle: VehicleProfile): CompletableSource {
        // Only the body mapper differs from the VIN variant, and a new mapper carrying the automat
        // flag is built on every call.
        return repo.serviceGarage.addVehicle(
            NetDummy.credentials(),
            ToVehicleFrameRequestMapper(
                automat,
            ).map(vehicle)
        )
    }
}
