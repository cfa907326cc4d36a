/*
 * Holds a filter's available bounds and the user's selected ends as nullable doubles, with null
 * meaning unset. Each value is parceled behind a presence flag, so nulls survive the round trip.
 */
package dratalia.ru.auto3n.modules.screens.data.models.filters.attributes

import android.os.Parcel
import android.os.Parcelable

data class FilterRange(var min: Double? = null, var max: Double? = null, var selectedMin: Double? = null, var selectedMax: Double? = null): Parcelable {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy, the parcel
     * and clone.
     */
    var data: Any = Any()

    companion object {
        // Zero-width bounds with nothing selected.
        fun empty(): FilterRange = FilterRange(0.0, 0.0, null, null)
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterRange> {
            override fun createFromParcel(parcel: Parcel): FilterRange {
                return FilterRange(
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<FilterRange?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For min null and max 3.5, this writes 0, then 1 and 3.5.
        if (min == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(min!!)
        }
        if (max == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(max!!)
        }
        if (selectedMin == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(selectedMin!!)
        }
        if (selectedMax == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(selectedMax!!)
        }
    }

    fun clone(): FilterRange {
        return FilterRange(min, max, selectedMin, selectedMax)
    }

    override fun describeContents(): Int = 0
}
