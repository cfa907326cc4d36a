/*
 * Parcelable oem number together with its catalog references. writeToParcel stores the oem, then
 * the list size, then each CatalogReference inline. CREATOR reads the oem and the count back and
 * rebuilds exactly that many references in the same order.
 */
package dratalia.ru.auto3n.modules.screens.data.models.catalog

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EPartReference

data class PartReference(
    override val oem: String = "",
    override val catalogReferences: List<CatalogReference> = emptyList()
) : EPartReference, Parcelable {

    /**
     * Empty only when the oem is blank and the list has no references.
     */
    override fun isEmpty(): Boolean {
        return (oem.isEmpty() && catalogReferences.isEmpty())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(oem)
        dest.writeInt(catalogReferences.size)
        catalogReferences.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartReference> = object : Parcelable.Creator<PartReference> {
            override fun createFromParcel(source: Parcel): PartReference {
                val oem = source.readString()!!
                // For example, a count of 2 makes the loop call createFromParcel twice, which
                // reads six strings.
                val len = source.readInt()
                val list = ArrayList<CatalogReference>(len)
                for (i in 0 until len) {
                    list.add(CatalogReference.CREATOR.createFromParcel(source))
                }
                return PartReference(oem, list)
            }

            override fun newArray(size: Int) = arrayOfNulls<PartReference?>(size)
        }
    }
}
