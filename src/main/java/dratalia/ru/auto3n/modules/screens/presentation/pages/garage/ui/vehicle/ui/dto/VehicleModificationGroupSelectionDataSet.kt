/*
 * Carries the modification groups, the GarageVehicleFragment callback and a FragmentManager as a
 * DataSet, with hand-written Parcelable support. The Parcel constructor has to read values in the
 * same order that writeToParcel writes them: group count, each group, callback, then
 * fragmentManager.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.FragmentManager

import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroup
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.GarageVehicleFragment

data class VehicleModificationGroupSelectionDataSet(
    val vehicleModificationGroups: List<VehicleModificationGroup>,
    val callback: GarageVehicleFragment,
    val fragmentManager: FragmentManager
) : DataSet, Parcelable {
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { parcelableCreator<VehicleModificationGroup>().createFromParcel(parcel) },
        parcel.readValue(VehicleModificationGroupSelectionDataSet::class.java.classLoader) as GarageVehicleFragment,
        parcel.readValue(VehicleModificationGroupSelectionDataSet::class.java.classLoader) as FragmentManager,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(vehicleModificationGroups.size)
        // Each group writes itself inline with no type tag, which matches the creator-based read
        // in the constructor.
        vehicleModificationGroups.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeValue(callback)
        parcel.writeValue(fragmentManager)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to rebuild this class from a Parcel.
     */
    companion object CREATOR: Parcelable.Creator<VehicleModificationGroupSelectionDataSet> {
        override fun createFromParcel(parcel: Parcel): VehicleModificationGroupSelectionDataSet {
            return VehicleModificationGroupSelectionDataSet(parcel)
        }

        override fun newArray(size: Int): Array<VehicleModificationGroupSelectionDataSet?> {
            return arrayOfNulls(size)
        }
    }
}
