/*
 * Bundles CarsContainer groups and the GarageVehicleFragment callback as a DataSet with
 * hand-written Parcelable support. Both directions use the same sequence: the size, each container
 * through writeValue/readValue, and then the callback.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.GarageVehicleFragment

data class VehicleModificationGroupsDataSet(
    val vehicleModificationGroups: ArrayList<CarsContainer>,
    val callback: GarageVehicleFragment
) : DataSet, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<CarsContainer>(size).apply {
                repeat(size) {
                    add(parcel.readValue(VehicleModificationGroupsDataSet::class.java.classLoader) as CarsContainer)
                }
            }
        },
        parcel.readValue(VehicleModificationGroupsDataSet::class.java.classLoader) as GarageVehicleFragment,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(vehicleModificationGroups.size)
        // writeValue puts a type tag before each container, and readValue needs that tag to
        // rebuild it. This differs from the creator-based groups in
        // VehicleModificationGroupSelectionDataSet.
        vehicleModificationGroups.forEach { parcel.writeValue(it) }
        parcel.writeValue(callback)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the static field Android uses to rebuild this class from a Parcel.
     */
    companion object CREATOR: Parcelable.Creator<VehicleModificationGroupsDataSet> {
        override fun createFromParcel(parcel: Parcel): VehicleModificationGroupsDataSet {
            return VehicleModificationGroupsDataSet(parcel)
        }

        override fun newArray(size: Int): Array<VehicleModificationGroupsDataSet?> {
            return arrayOfNulls(size)
        }
    }
}
