/*
 * Parcels a VehicleCode.Type on its own as its int value and rebuilds it through Type.from, using
 * the same encoding VehicleCodeParcel uses for the type.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import android.os.Parcel

import kotlinx.parcelize.Parceler

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode

object VehicleCodeTypeParcel : Parceler<VehicleCode.Type> {
    override fun create(parcel: Parcel): VehicleCode.Type {
        return VehicleCode.Type.from(parcel.readInt())
    }

    override fun VehicleCode.Type.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.value)
    }

}
