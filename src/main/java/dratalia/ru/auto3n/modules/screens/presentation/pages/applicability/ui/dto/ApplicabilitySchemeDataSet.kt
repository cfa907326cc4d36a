/*
 * Carries vehicle and catalog identifiers plus a VehicleUnitCategory as a DataSet that can be
 * written to and rebuilt from a Parcel. The parcel constructor reads fields in the same order that
 * writeToParcel writes them.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.screens.data.models.catalog.VehicleUnitCategory
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

data class ApplicabilitySchemeDataSet(
    val vehicleId: String,
    val brand: String,
    val oem: String,
    val catalogId: String,
    val vehicleUnit: VehicleUnitCategory,
) : DataSet, Parcelable {

    /**
     * The !! calls rely on writeToParcel never writing a null, since all four string properties
     * are non-null. Reading in any other order would mix up the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        VehicleUnitCategory.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(vehicleId)
            writeString(brand)
            writeString(oem)
            writeString(catalogId)
            // The unit is written inline rather than as a named parcelable, so it is read back
            // straight through VehicleUnitCategory.CREATOR.
            vehicleUnit.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up a static field named CREATOR to rebuild parceled instances, so the
     * companion needs this name.
     */
    companion object CREATOR : Parcelable.Creator<ApplicabilitySchemeDataSet> {
        override fun createFromParcel(parcel: Parcel): ApplicabilitySchemeDataSet {
            return ApplicabilitySchemeDataSet(parcel)
        }

        override fun newArray(size: Int): Array<ApplicabilitySchemeDataSet?> {
            return arrayOfNulls(size)
        }
    }
}
