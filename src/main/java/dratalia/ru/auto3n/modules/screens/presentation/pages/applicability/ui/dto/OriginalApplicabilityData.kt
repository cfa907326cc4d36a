/*
 * Applicability input holding a product name, an oem and a list of PartReference, able to travel
 * through a Parcel. Serialization writes both strings, the list size and then each reference
 * inline. The parcel constructor reads them back in that same order.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.screens.data.models.catalog.PartReference

data class OriginalApplicabilityData(
    private val productName: String,
    private val productOem: String,
    val list: List<PartReference>
) : ApplicabilityInitialData(name = productName, oem = productOem), Parcelable {

    /**
     * The fields are read in the order writeToParcel writes them. The !! calls rely on both
     * strings being non-null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<PartReference>().apply {
            // The size written first controls the loop. For example, 3 reads three PartReference
            // entries in a row, and 0 leaves the list empty.
            val size = parcel.readInt()

            repeat(size) {
                add(PartReference.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(productName)
            writeString(productOem)
            writeInt(list.size)
            list.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR, the static field Android uses to rebuild parceled instances.
     */
    companion object CREATOR : Parcelable.Creator<OriginalApplicabilityData> {
        override fun createFromParcel(parcel: Parcel): OriginalApplicabilityData {
            return OriginalApplicabilityData(parcel)
        }

        override fun newArray(size: Int): Array<OriginalApplicabilityData?> {
            return arrayOfNulls(size)
        }
    }

}
