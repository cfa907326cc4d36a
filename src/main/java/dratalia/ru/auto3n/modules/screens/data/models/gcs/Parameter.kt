/*
 * Holds a named parameter with a count and a list of string values, and passes it between Android
 * components as a Parcelable. writeToParcel and CREATOR use the same order: id, count, name, then
 * values. empty() gives a zero-id instance that isEmpty() reports as empty.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EParameter

class Parameter(
    override val id: Long,
    override val count: Int,
    override val name: String,
    override val values: List<String>,
) : EParameter, Parcelable {
    /**
     * Only the id decides emptiness, so a parameter with a name or values but id 0 still counts as
     * empty.
     */
    override fun isEmpty(): Boolean {
        return this.id <= 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(count)
        parcel.writeString(name)
        parcel.writeStringList(values)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Parameter> {
            override fun createFromParcel(parcel: Parcel): Parameter {
                val id = parcel.readLong()
                val count = parcel.readInt()
                val name = parcel.readString()
                val values = parcel.createStringArrayList()
                // name and values were written from non-null properties, so they read back
                // non-null.
                return Parameter(id, count, name!!, values!!)
            }

            override fun newArray(size: Int): Array<Parameter?> {
                return arrayOfNulls(size)
            }
        }

        fun empty(): Parameter {
            return Parameter(0, 0, "", emptyList())
        }
    }
}
