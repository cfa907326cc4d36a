/*
 * Parcelable arguments for the variants screen that pair a tag with a multiple-choice attribute.
 * The attribute writes and reads its own fields within the same parcel, right after the tag.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.variants

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

data class FilterVariantsDataSet(

    val tag         : String,
    val attribute   : FilterAttributeAsMultiple,

): DataSet, Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(tag)
            // The attribute's section must follow the tag, because createFromParcel reads in the
            // same order.
            attribute.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterVariantsDataSet> {
        override fun createFromParcel(parcel: Parcel): FilterVariantsDataSet =
            FilterVariantsDataSet(
                tag         = parcel.readString()!!,
                attribute   = FilterAttributeAsMultiple.CREATOR.createFromParcel(parcel)
            )
        override fun newArray(size: Int): Array<FilterVariantsDataSet?> =
            arrayOfNulls(size)
    }
}
