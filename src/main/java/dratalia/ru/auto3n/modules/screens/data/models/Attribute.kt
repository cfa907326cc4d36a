/*
 * Immutable code, name and value attribute for the domain EAttribute that can pass through an
 * Android Parcel. writeToParcel and CREATOR handle the three strings in the same order: code, then
 * name, then value.
 */
package dratalia.ru.auto3n.modules.screens.data.models

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute

data class Attribute(
    override val code: String,
    override val name: String,
    override val value: String
) : EAttribute, Parcelable {

    /**
     * Name is ignored here: an attribute with a blank code or a blank value counts as empty.
     */
    override fun isEmpty(): Boolean {
        return code.isEmpty() || value.isEmpty()
    }

    companion object {
        fun empty(): Attribute = Attribute("", "", "")

        @JvmField
        val CREATOR: Parcelable.Creator<Attribute> = object : Parcelable.Creator<Attribute> {
            override fun createFromParcel(parcel: Parcel) = Attribute(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Attribute?>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(value)
    }
}
