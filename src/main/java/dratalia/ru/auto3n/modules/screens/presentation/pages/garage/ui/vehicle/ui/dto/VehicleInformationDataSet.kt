/*
 * Carries one vehicle profile between screens as an Android Parcelable DataSet. writeToParcel
 * stores the profile as a single parcel value, and the CREATOR rebuilds the set by reading that
 * one value back and casting it to EVehicleProfile.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

data class VehicleInformationDataSet (
    val vehicleProfile: EVehicleProfile
) : DataSet {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleInformationDataSet> = Creator()
    }

    class Creator : Parcelable.Creator<VehicleInformationDataSet> {
        override fun createFromParcel(source: Parcel): VehicleInformationDataSet = VehicleInformationDataSet(
                source.readValue(VehicleInformationDataSet::class.java.classLoader) as EVehicleProfile
        )
        override fun newArray(size: Int): Array<VehicleInformationDataSet?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        with(dest) {
            writeValue(vehicleProfile)
        }
    }
}
