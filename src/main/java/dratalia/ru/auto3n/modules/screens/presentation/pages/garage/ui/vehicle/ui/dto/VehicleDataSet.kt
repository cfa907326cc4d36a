/*
 * Parcels a vehicle's id and name, writing the long before the string and reading them back in
 * that same order.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

/**
 * The defaults of 0 and an empty name let it be built without arguments.
 */
data class VehicleDataSet(
    val id: Long = 0,
    val name: String = "",
) : DataSet {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<VehicleDataSet> {
        /**
         * The !! throws if the parcel holds a null string at that position, while writeToParcel
         * always writes the non-null name.
         */
        override fun createFromParcel(parcel: Parcel): VehicleDataSet =
            VehicleDataSet(
                id = parcel.readLong(),
                name = parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<VehicleDataSet?> = arrayOfNulls(size)
    }
}
