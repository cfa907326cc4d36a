/*
 * Describes one selectable filter option with an id, a count, a key and a value, and writes itself
 * to a Parcel. Only constructor properties take part in equals and hashCode, so data does not.
 */
package dratalia.ru.auto3n.modules.screens.data.models.filters.attributes

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterVariant

data class FilterVariant (
    override val id:Long,
    var count:Int,
    var key:String,
    var value:String
) : EFilterVariant, Parcelable
{
    // Without a count, -1 is used, which canLocked treats as lockable.
    constructor(id:Long,value:String) : this(id,-1,"",value)

    constructor(id:Long,count:Int, value:String) : this(id,count,"",value)

    var data:Any = Any()

    fun clone() = FilterVariant(id,count,key,value)

    // Returns this for a different id; otherwise the incoming fields win and this object's data is
    // kept.
    fun merge(variant:FilterVariant):FilterVariant {
        if(variant.id != id) return this

        return FilterVariant(id,variant.count,variant.key,variant.value).apply {
            data = this@FilterVariant.data
        }
    }

    // True for zero or for the -1 default.
    override fun canLocked(): Boolean = count <= 0

    override fun describeContents(): Int = 0

    // The order must match createFromParcel, and data is not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(count)
        parcel.writeString(key)
        parcel.writeString(value)
    }

    class Creator : Parcelable.Creator<FilterVariant> {
        override fun createFromParcel(parcel: Parcel): FilterVariant {
            return FilterVariant(parcel.readLong(),parcel.readInt(),parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FilterVariant?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterVariant> = Creator()

        fun empty() = FilterVariant(0,0,"","")
    }
}
