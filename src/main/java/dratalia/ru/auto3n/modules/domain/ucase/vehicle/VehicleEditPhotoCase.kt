/*
 * Changes a vehicle's photo list and emits the updated vehicle profile. The caller stores one
 * VehiclePhotoData through setData, and buildObservable chooses the request by its subtype. Adding
 * a photo first uploads the image, then sends the existing photo list with the new image's id
 * appended. Deleting a photo or setting the main photo sends the caller-prepared list unchanged,
 * so in those cases the contents and order of photos come entirely from the caller.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.dtos.AddVehiclePhotoData
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.dtos.DeleteVehiclePhotoData
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.dtos.SetAsMainVehiclePhotoData
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.dtos.VehiclePhotoData

class VehicleEditPhotoCase(
    uiScheduler: Scheduler,
    asyncScheduler: Scheduler,
    private val web: WebRepository
) : UCase<EVehicleProfile, VehiclePhotoData>(uiScheduler, asyncScheduler) {

    private lateinit var data: VehiclePhotoData

    public override fun setData(data: VehiclePhotoData) {
        this.data = data
    }

    override fun buildObservable(): Observable<out EVehicleProfile> {
        // The local val lets each branch smart-cast. The when has no else, so every
        // VehiclePhotoData subtype needs its own branch here. For example, photos [a, b] plus an
        // uploaded image with id c sends [a, b, c].
        return when (val data = data) {
            // the local copy is read once the image is uploaded
            is AddVehiclePhotoData -> web.sendImage(data.photo)
                .flatMap {
                    // Reads the local copy, not this.data, so a setData call during the upload
                    // does not change the target.
                    web.editVehicleImages(
                        data.id,
                        data.photos + it.id
                    )
                }.toObservable()
            is DeleteVehiclePhotoData -> web.editVehicleImages(data.id, data.photos).toObservable()
            is SetAsMainVehiclePhotoData -> web.editVehicleImages(data.id, data.photos)
                .toObservable()
        }
    }

}
