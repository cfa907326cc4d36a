/*
 * Holds an id, count, name and external id and writes them to a Parcel as long, int, string,
 * string; CREATOR reads them back in that same order, so the two sides must change together.
 * isEmpty needs both a non-positive id and an empty external id.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIndexedItem

class IndexedItem(
    override val id: Long,
    override val count: Int,
    override val name: String,
    override val externalId: String,
) : EIndexedItem, Parcelable {

    override fun isEmpty() = id <= 0 && externalId.isEmpty()

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(count)
        parcel.writeString(name)
        parcel.writeString(externalId)
    }

    companion object {
        fun empty() = IndexedItem(0, 0, "", "")

        @JvmField
        val CREATOR: Parcelable.Creator<IndexedItem> = object : Parcelable.Creator<IndexedItem> {
            override fun createFromParcel(parcel: Parcel): IndexedItem? {
                // The !! on name and externalId holds for Parcels written by writeToParcel, which
                // writes non-null strings; despite the nullable return type, this path never
                // returns null.
                return IndexedItem(parcel.readLong(),parcel.readInt(),parcel.readString()!!,parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<IndexedItem?> = arrayOfNulls(size)
        }
    }
}
