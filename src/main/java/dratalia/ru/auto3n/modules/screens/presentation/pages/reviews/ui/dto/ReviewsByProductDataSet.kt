/*
 * Holds the product a reviews screen is opened for: three strings and two ids. It can be sent
 * through an Android Parcel. writeToParcel writes oem, name and brand, then detailId and
 * productId, and CREATOR reads them back in that same order.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.ui.dto

import android.os.Parcel
import android.os.Parcelable

data class ReviewsByProductDataSet(
    val oem: String,
    val name: String,
    val brand: String,
    val detailId: Long,
    val productId: Long
) : ReviewsDataSet(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oem)
        parcel.writeString(name)
        parcel.writeString(brand)
        parcel.writeLong(detailId)
        parcel.writeLong(productId)
    }

    companion object CREATOR : Parcelable.Creator<ReviewsByProductDataSet> {
        override fun createFromParcel(parcel: Parcel): ReviewsByProductDataSet {
            // Reads must follow the write order exactly. Each !! throws if a string comes back
            // null.
            return ReviewsByProductDataSet(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ReviewsByProductDataSet?> {
            return arrayOfNulls(size)
        }
    }
}
