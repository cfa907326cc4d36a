/*
 * Gives catalog data sets a shared Parcelable form that writes one int marker and reads it back
 * into a plain CatalogDataSet.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

open class CatalogDataSet : DataSet {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<CatalogDataSet> {
        override fun createFromParcel(parcel: Parcel): CatalogDataSet {
            // Consumes the marker int so the parcel position lines up with what writeToParcel
            // wrote.
            parcel.readInt()
            return CatalogDataSet()
        }

        override fun newArray(size: Int): Array<CatalogDataSet?> = arrayOfNulls(size)
    }
}
