/*
 * Carries a modification code, a modification group and a garage vehicle id through a Parcel. The
 * creator reads the fields back in the same sequence writeToParcel writes them.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroup
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

data class VehicleModificationDataSet(
    val code: String,
    val vehicleModificationGroup: VehicleModificationGroup,
    val garageVehicleId: Long
) : DataSet, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleModificationDataSet> = Creator()
    }

    class Creator : Parcelable.Creator<VehicleModificationDataSet> {
        /**
         * The order must match writeToParcel. The code string comes first, then the group, read
         * through the creator that kotlinx.parcelize provides, and the garage vehicle id last. The
         * !! throws if the code string reads as null.
         */
        override fun createFromParcel(parcel: Parcel) = VehicleModificationDataSet(
            parcel.readString()!!,
            parcelableCreator<VehicleModificationGroup>().createFromParcel(parcel),
            parcel.readLong()
        )
        override fun newArray(size: Int): Array<VehicleModificationDataSet?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Any field added here must also be read at the same position in createFromParcel. Otherwise
     * every value after it is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        vehicleModificationGroup.writeToParcel(dest, flags)
        dest.writeLong(garageVehicleId)
    }
}
