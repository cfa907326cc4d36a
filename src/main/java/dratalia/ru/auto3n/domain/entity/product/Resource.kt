/*
 * Parcelable data class for a resource with four string fields. The companion's CREATOR rebuilds
 * it by reading back the strings in the exact order writeToParcel writes them.
 */
package dratalia.ru.auto3n.domain.entity.product

import android.os.Parcel
import android.os.Parcelable

data class Resource(
    val name: String,
    val original: String,
    val png96: String,
    val type: String
) : Parcelable {
    companion object {
        /**
         * Constants for the type strings this class names.
         */
        const val TYPE_IMAGE: String = "IMAGE"
        const val TYPE_VIDEO: String = "VIDEO"
        const val TYPE_DOCUMENT: String = "DOCUMENT"

        @JvmField
        val CREATOR: Parcelable.Creator<Resource> = object : Parcelable.Creator<Resource> {
            // Reads name, original, png96 and type in that order; the !! throws if any string read
            // back is null.
            override fun createFromParcel(parcel: Parcel): Resource {
                return Resource(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Resource?> {
                return arrayOfNulls<Resource>(size)
            }
        }
    }

    /**
     * 0 marks that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the read order in createFromParcel, or the fields will be
     * swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(original)
        parcel.writeString(png96)
        parcel.writeString(type)
    }
}
