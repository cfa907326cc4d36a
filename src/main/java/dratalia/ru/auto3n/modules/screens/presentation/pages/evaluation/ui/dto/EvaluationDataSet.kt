/*
 * Parcelable holder for the oem, brand and title strings of the evaluation page, written and read
 * back in that exact order.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.evaluation.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

data class EvaluationDataSet(
    val oem: String,
    val brand: String,
    val title: String
) : DataSet, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oem)
        parcel.writeString(brand)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<EvaluationDataSet> {
        override fun createFromParcel(parcel: Parcel): EvaluationDataSet {
            // The arguments are read in constructor order. Each !! relies on writeToParcel having
            // stored non-null values, which the non-null properties ensure.
            return EvaluationDataSet(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EvaluationDataSet?> {
            return arrayOfNulls(size)
        }
    }
}
