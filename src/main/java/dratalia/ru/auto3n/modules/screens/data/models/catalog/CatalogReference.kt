/*
 * Brand, code and name triple for the domain ECatalogReference that can be written to and rebuilt
 * from an Android Parcel. PartReference stores these records inline by calling writeToParcel and
 * CREATOR.createFromParcel directly.
 */
package dratalia.ru.auto3n.modules.screens.data.models.catalog

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.ECatalogReference

data class CatalogReference(
    override val brand: String = "",
    override val code: String = "",
    override val name: String = ""
) : ECatalogReference, Parcelable {

    /**
     * Empty only when all three fields are blank, whereas Attribute needs only one blank field to
     * count as empty.
     */
    override fun isEmpty(): Boolean {
        return brand.isEmpty() && code.isEmpty() && name.isEmpty()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogReference> = object : Parcelable.Creator<CatalogReference> {
            // Reads in the same order writeToParcel writes: brand, code, name.
            override fun createFromParcel(parcel: Parcel) = CatalogReference(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<CatalogReference?>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brand)
        dest.writeString(code)
        dest.writeString(name)
    }
}
