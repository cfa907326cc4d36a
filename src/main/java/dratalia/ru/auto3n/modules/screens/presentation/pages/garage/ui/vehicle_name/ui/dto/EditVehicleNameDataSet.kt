/*
 * Carries a vehicle profile to the rename screen as a Parcelable DataSet; writeToParcel writes the
 * single profile with writeValue and Creator reads it back with readValue, so both sides must
 * handle the same one value.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle_name.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

data class EditVehicleNameDataSet(
    val vehicleProfile: EVehicleProfile
) : DataSet {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(vehicleProfile)
    }

    class Creator : Parcelable.Creator<EditVehicleNameDataSet> {
        /**
         * readValue needs this class loader to rebuild EVehicleProfile, and the cast fails if the
         * parcel held anything else.
         */
        override fun createFromParcel(parcel: Parcel) = EditVehicleNameDataSet(parcel.readValue(EditVehicleNameDataSet::class.java.classLoader) as EVehicleProfile)

        override fun newArray(size: Int) = arrayOfNulls<EditVehicleNameDataSet>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EditVehicleNameDataSet> = Creator()
    }
}
