/*
 * ApplicabilityGroup is an immutable catalog-group record that implements the domain interface and
 * copies itself to and from an Android Parcel by hand. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order, because a Parcel stores values by position and not by
 * name. The empty() factory returns a placeholder that isEmpty() reports as empty.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs.catalogs

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIndexedItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.EApplicabilityGroup
import dratalia.ru.auto3n.modules.screens.data.models.gcs.IndexedItem

data class ApplicabilityGroup(
    override val id: Int,
    override val externalId: String,
    override val name: String,
    private val vinApplicabilitySupported: Boolean,
    private val attributeApplicability: Boolean,
    override val productType: EIndexedItem,
    override val level: Int,
    override val images: List<String>,
    override val childrenCount: Int
) : EApplicabilityGroup, Parcelable {

    override fun isEmpty(): Boolean {
        // Both conditions must hold: id 0 with externalId "" (the empty() value) gives true, but
        // id 0 with externalId "A1" gives false.
        return id <= 0 && externalId.isEmpty()
    }

    override fun hasVinApplicability(): Boolean {
        return vinApplicabilitySupported
    }

    override fun hasAttributeApplicability(): Boolean {
        return attributeApplicability
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(externalId)
        parcel.writeString(name)
        // Booleans are written as 1 or 0 and read back as "!= 0".
        parcel.writeInt(if (vinApplicabilitySupported) 1 else 0)
        parcel.writeInt(if (attributeApplicability) 1 else 0)
        // readValue is cast back to EIndexedItem, so productType must be an object that
        // Parcel.writeValue can write.
        parcel.writeValue(productType)
        parcel.writeInt(level)
        parcel.writeStringList(images)
        parcel.writeInt(childrenCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ApplicabilityGroup> {
        override fun createFromParcel(parcel: Parcel): ApplicabilityGroup {
            // Reads follow the writeToParcel order, and !! throws if a string or the image list
            // comes back null.
            return ApplicabilityGroup(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readValue(ApplicabilityGroup::class.java.classLoader) as EIndexedItem,
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ApplicabilityGroup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicabilityGroup> = Creator()

        @JvmStatic
        fun empty(): ApplicabilityGroup {
            return ApplicabilityGroup(
                id = 0,
                externalId = "",
                name = "",
                vinApplicabilitySupported = false,
                attributeApplicability = false,
                productType = IndexedItem.empty(),
                level = 0,
                images = emptyList(),
                childrenCount = 0
            )
        }
    }
}
