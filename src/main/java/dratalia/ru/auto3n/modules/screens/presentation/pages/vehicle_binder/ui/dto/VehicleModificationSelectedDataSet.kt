/*
 * Carries a selected code, its modification groups and a garage vehicle id as a DataSet that
 * Android can parcel. writeToParcel writes the code, the group count, each group, then the id, and
 * the CREATOR reads them back in that same order, so both sides must change together.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroup
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

data class VehicleModificationSelectedDataSet(
    val code: String,
    val vehicleModificationGroups: List<VehicleModificationGroup>,
    val garageVehicleId: Long
) : DataSet,
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(code)
            val groupCount = vehicleModificationGroups.size
            // The count goes first so the reader knows how many groups to rebuild; zero groups
            // gives an empty list.
            writeInt(groupCount)
            vehicleModificationGroups.forEach { it.writeToParcel(this, flags) }
            writeLong(garageVehicleId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleModificationSelectedDataSet> =
            object : Parcelable.Creator<VehicleModificationSelectedDataSet> {
                override fun createFromParcel(source: Parcel): VehicleModificationSelectedDataSet {

                    val code = source.readString()
                    val groupCount = source.readInt()
                    val vehicleModificationGroups = mutableListOf<VehicleModificationGroup>()
                    for (i in 0 until groupCount) {
                        // Each group must consume exactly the bytes its writeToParcel wrote, or
                        // the following readLong reads the wrong bytes.
                        vehicleModificationGroups.add(parcelableCreator<VehicleModificationGroup>().createFromParcel(source))
                    }
                    val garageVehicleId = source.readLong()

                    // code was written from a non-null String, so a null here throws.
                    return VehicleModificationSelectedDataSet(
                        code!!,
                        vehicleModificationGroups,
                        garageVehicleId
                    )
                }

                override fun newArray(size: Int): Array<VehicleModificationSelectedDataSet?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
