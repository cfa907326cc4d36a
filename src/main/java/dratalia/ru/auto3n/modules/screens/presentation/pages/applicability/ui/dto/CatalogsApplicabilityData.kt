/*
 * Applicability input holding a product name, an oem and a list of VehicleBrand, able to travel
 * through a Parcel. writeToParcel writes the two strings, then the list size, then each brand
 * inline. The parcel constructor reads them back in that same order.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.screens.data.models.product_card.VehicleBrand

data class CatalogsApplicabilityData(
    private val productName: String,
    private val productOem: String,
    val list: List<VehicleBrand>
) : ApplicabilityInitialData(name = productName, oem = productOem), Parcelable {

    /**
     * The read order must mirror writeToParcel exactly. The !! holds because both strings are
     * non-null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<VehicleBrand>().apply {
            // The count written by writeToParcel sets how many brands to read. For example, 2
            // leads to two createFromParcel calls, and 0 gives an empty list.
            val size = parcel.readInt()

            repeat(size) {
                add(VehicleBrand.CREATOR.createFromParcel(parcel))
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
     * The companion is named CREATOR so Android can find it when rebuilding instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CatalogsApplicabilityData> {
        override fun createFromParcel(parcel: Parcel): CatalogsApplicabilityData {
            return CatalogsApplicabilityData(parcel)
        }

        override fun newArray(size: Int): Array<CatalogsApplicabilityData?> {
            return arrayOfNulls(size)
        }
    }

}
