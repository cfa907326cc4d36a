/*
 * Carries the binder screen's arguments (two titles and the vehicle) across Parcel boundaries. The
 * companion object also keeps static state that lives outside the parcel.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData

data class VehicleBinderDataSet(
    val title: String,
    val headerTitle: String,
    val vehicle: VehicleData
) : DataSet, Parcelable {
    /**
     * isShown and vehicles are shared by every instance and are never written to the parcel. They
     * keep their values only for as long as the class stays loaded, and recreating from a parcel
     * does not restore them.
     */
    companion object {
        var isShown = false
        var vehicles: List<EVehicleProfile> = emptyList()
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleBinderDataSet> = Creator()
    }

    class Creator : Parcelable.Creator<VehicleBinderDataSet> {
        /**
         * Reads fields in the order writeToParcel writes them: title, headerTitle, then the
         * vehicle's own fields. Reordering either side misreads the parcel. The !! throws if a
         * stored string comes back null.
         */
        override fun createFromParcel(parcel: Parcel) = VehicleBinderDataSet(
            parcel.readString()!!,
            parcel.readString()!!,
            VehicleData.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<VehicleBinderDataSet?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(headerTitle)
        vehicle.writeToParcel(dest, flags)
    }
}
