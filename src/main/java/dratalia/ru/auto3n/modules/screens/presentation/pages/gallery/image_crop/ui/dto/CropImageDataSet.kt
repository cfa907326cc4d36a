/*
 * Parcelable argument holding an id and a list of image strings. The Parcel constructor reads the
 * long and then the list, in the same order writeToParcel writes them, and CREATOR builds each
 * instance through that constructor.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop.ui.dto

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

data class CropImageDataSet(
    val id: Long,
    val images: List<String>
) : DataSet, Parcelable {
    /**
     * Declared outside the primary constructor, so it is not parceled, not compared in equals and
     * not carried by copy; an instance rebuilt from a parcel starts at false.
     */
    var showMenuOnDestroy: Boolean = false

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeStringList(images)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CropImageDataSet> {
        override fun createFromParcel(parcel: Parcel): CropImageDataSet {
            return CropImageDataSet(parcel)
        }

        override fun newArray(size: Int): Array<CropImageDataSet?> {
            return arrayOfNulls(size)
        }
    }
}
