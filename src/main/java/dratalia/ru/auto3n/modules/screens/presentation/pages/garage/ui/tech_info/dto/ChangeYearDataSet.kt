/*
 * Carries the list of year strings, the currently selected year and a callback for the
 * year-choosing step. It flattens them into a Parcel and rebuilds them from one, so the write side
 * and the read side must keep the same field order.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.callback.VehicleTechInfoCallback

data class ChangeYearDataSet(
    var years: List<String> = listOf(),
    val selected: String = "",
    var callback: VehicleTechInfoCallback? = null): DataSet {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(years)
        parcel.writeString(selected)
        parcel.writeValue(callback)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeYearDataSet> = object : Parcelable.Creator<ChangeYearDataSet> {
            override fun createFromParcel(parcel: Parcel): ChangeYearDataSet {
                // Reads back in the order writeToParcel wrote: string list, string, then value. A
                // null list or null string throws on the !! assertion.
                return ChangeYearDataSet(
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readValue(ChangeYearDataSet::class.java.classLoader) as VehicleTechInfoCallback?)
            }

            override fun newArray(size: Int): Array<ChangeYearDataSet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
