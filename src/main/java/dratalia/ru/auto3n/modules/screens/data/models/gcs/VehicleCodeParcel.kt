/*
 * Writes a VehicleCode to a Parcel and reads it back, as a type int followed by a code string, for
 * classes that parcel a vehicle code.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import android.os.Parcel

import kotlinx.parcelize.Parceler

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode

object VehicleCodeParcel : Parceler<VehicleCode> {
    /**
     * A null code string is read back as an empty string, and the type is rebuilt from its int
     * through Type.from.
     */
    override fun create(parcel: Parcel): VehicleCode {
        return VehicleCode(
            type = VehicleCode.Type.from(parcel.readInt()),
            code = parcel.readString() ?: "",
        )
    }

    // Written in the same order as create() reads: type first, then code
    override fun VehicleCode.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.type.value)
        parcel.writeString(this.code)
    }

}
