/*
 * Parcels a vehicle id and a category id as two longs, so one object can carry both; the category
 * id falls back to -1 when none is given.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

data class VehicleCategoriesDataSet(
    val vehicleId: Long,
    val vehicleCategoryId: Long = -1
) : DataSet {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(vehicleId)
        parcel.writeLong(vehicleCategoryId)
    }

    companion object CREATOR : Parcelable.Creator<VehicleCategoriesDataSet> {
        /**
         * Reads the longs in the same order writeToParcel writes them; swapping the order on
         * either side would exchange the two ids.
         */
        override fun createFromParcel(parcel: Parcel): VehicleCategoriesDataSet = VehicleCategoriesDataSet(
            vehicleId = parcel.readLong(),
            vehicleCategoryId = parcel.readLong()
        )

        override fun newArray(size: Int): Array<VehicleCategoriesDataSet?> = arrayOfNulls(size)
    }
}
