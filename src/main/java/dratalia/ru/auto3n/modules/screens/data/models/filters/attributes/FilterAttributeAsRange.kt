/*
 * Models a numeric range filter: a count and data type plus a FilterRange that holds both the
 * available bounds and the user's selection. updateAsCount takes bounds and count from a newer
 * attribute and pulls out-of-range selections back onto the bounds. drop clears only the
 * selection, and clone and merge copy the range into a new FilterRange while keeping this
 * instance's style.
 */
package dratalia.ru.auto3n.modules.screens.data.models.filters.attributes

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute

class FilterAttributeAsRange(private val _id: Long, private var _count: Long, override val name: String, val dataType: String, var range: FilterRange): FilterAttribute(_id, name), Parcelable {
    companion object CREATOR: Parcelable.Creator<FilterAttributeAsRange> {
        /**
         * Reads fields in the same order that writeToParcel writes them: id, count, name,
         * dataType, then the range.
         */
        override fun createFromParcel(parcel: Parcel) = FilterAttributeAsRange(parcel.readLong(), parcel.readLong(), parcel.readString()!!, parcel.readString()!!, FilterRange.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<FilterAttributeAsRange>(size)
    }
    override val count: Int get() = _count.toInt()

    override fun updateAsCount(filter: EFilterAttribute) {
        // The argument must be a FilterAttributeAsRange or the cast throws, and a collapsed range
        // such as 5.0..5.0 sets the count to 0.
        _count = if ((filter as FilterAttributeAsRange).range.min == (filter as FilterAttributeAsRange).range.max) 0 else filter.count.toLong()
        range!!.min = filter.range.min
        range!!.max = filter.range.max

        // A selection falling outside the new bounds is reset to the bound on its own side
        val min: Double? = if (range!!.selectedMin != null && range!!.min != null && range!!.max != null) {
            // With new bounds 10..20, a selectedMin of 5 or 25 becomes 10, while 15 stays.
            if ((range!!.selectedMin ?: 0.0) < (range!!.min ?: 0.0)) range!!.min
            else if ((range!!.selectedMin ?: 0.0) > (range!!.max ?: 0.0)) range!!.min else range!!.selectedMin!!
        }
        else null
        val max = if (range!!.selectedMax != null && range!!.min != null && range!!.max != null) {
            // With bounds 10..20, a selectedMax of 25 or 5 becomes 20.
            if ((range!!.selectedMax ?: 0.0) > (range!!.max ?: 0.0)) range!!.max
            else if ((range!!.selectedMax ?: 0.0) < (range!!.min ?: 0.0)) range!!.max else range!!.selectedMax!!
        }
        else null

        range!!.selectedMin = min
        range!!.selectedMax = max
    }

    override val isActive: Boolean
        get() = (range!!.selectedMin != null || range!!.selectedMax != null)

    override fun drop() {
        range!!.selectedMin = null
        range!!.selectedMax = null
    }

    override fun clone(): FilterAttribute {
        // The FilterRange is rebuilt, so edits to the clone's selection leave this one untouched.
        val ret = FilterAttributeAsRange(id, _count, name, dataType, FilterRange(range.min, range.max, range.selectedMin, range.selectedMax))
        ret.style = style
        return ret
    }

    override fun merge(attribute: FilterAttribute): FilterAttribute {
        if (attribute !is FilterAttributeAsRange || id != attribute.id) return this
        // Count, name, dataType and range come from the other attribute, and only style is kept
        // from this one; a different type or id returns this unchanged.
        val ret = FilterAttributeAsRange(id, attribute._count, attribute.name, attribute.dataType, FilterRange(attribute.range.min, attribute.range.max, attribute.range.selectedMin, attribute.range.selectedMax))
        ret.style = style
        return ret
    }

    override fun isLocked() = false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(_id)
        dest.writeLong(_count)
        dest.writeString(name)
        dest.writeString(dataType)
        range.writeToParcel(dest, flags)
    }
}
