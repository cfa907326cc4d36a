/*
 * Holds a vehicle brand group as an id and a name that can travel through an Android Parcel.
 * writeToParcel writes the id and then the name, and Creator reads them back in that same order,
 * so the two must change together. The platform finds the Creator through the CREATOR field.
 */
package dratalia.ru.auto3n.modules.screens.data.models.product_card

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EVehicleBrandGroup

data class VehicleBrandGroup(
    override val id: Long = 0L,
    override val name: String = ""
): EVehicleBrandGroup, Parcelable {

    /**
     * Only the all-default pair counts as empty, so an id of 0 with any non-empty name is not
     * empty.
     */
    override fun isEmpty(): Boolean = (id == 0L && name == "")

    // Parcelable
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeString(name)
        }
    }

    class Creator : Parcelable.Creator<VehicleBrandGroup> {
        override fun createFromParcel(parcel: Parcel): VehicleBrandGroup {
            with(parcel) {
                return VehicleBrandGroup(
                    id = readLong(),
                    name = readString()!!
                )
            }
        }
        override fun newArray(size: Int): Array<VehicleBrandGroup?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleBrandGroup> = Creator()
    }
}
