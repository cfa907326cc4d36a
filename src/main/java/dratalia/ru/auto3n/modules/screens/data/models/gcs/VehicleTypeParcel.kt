/*
 * Parcels a VehicleType as its string value and rebuilds it through VehicleType.byType; a null
 * string is read back as empty before the lookup.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import android.os.Parcel

import kotlinx.parcelize.Parceler

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType

object VehicleTypeParcel : Parceler<VehicleType> {
    override fun create(parcel: Parcel): VehicleType {
        return VehicleType.byType(parcel.readString() ?: "")
    }

    override fun VehicleType.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this.value)
    }

}
