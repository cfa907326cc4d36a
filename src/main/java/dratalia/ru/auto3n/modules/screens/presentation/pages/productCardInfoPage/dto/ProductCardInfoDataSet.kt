/*
 * Holds a title and a text as a DataSet that can travel through an Android Parcel. writeToParcel
 * writes title then text, and CREATOR rebuilds the object by reading them back.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.productCardInfoPage.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

data class ProductCardInfoDataSet(val title: String, val text: String) : DataSet {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<ProductCardInfoDataSet> {
        override fun createFromParcel(parcel: Parcel): ProductCardInfoDataSet {
            // Reads must follow the write order. The first string becomes title and the second
            // becomes text, so swapping either side would exchange the two fields.
            return ProductCardInfoDataSet(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProductCardInfoDataSet?> {
            return arrayOfNulls(size)
        }
    }

}
