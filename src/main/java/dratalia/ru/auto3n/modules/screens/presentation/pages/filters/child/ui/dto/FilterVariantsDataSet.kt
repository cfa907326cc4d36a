/*
 * Carries a filter tag and its multiple-choice attribute to the filter variants step, written to a
 * Parcel as the tag string followed by the attribute's own fields.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

data class FilterVariantsDataSet(
    val tag: String,
    val attribute: FilterAttributeAsMultiple
) : DataSet, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        attribute.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterVariantsDataSet> {
        /**
         * Reads in the same order writeToParcel wrote; a null tag fails the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): FilterVariantsDataSet = FilterVariantsDataSet(parcel.readString()!!,
            FilterAttributeAsMultiple.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<FilterVariantsDataSet?> = arrayOfNulls(size)
    }

}
