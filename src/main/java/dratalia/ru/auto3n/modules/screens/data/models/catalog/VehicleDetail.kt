/*
 * Holds one catalog detail entry as a Parcelable EVehicleDetail. The parcel constructor reads the
 * fields in the same order that writeToParcel writes them: ssd, codeOnImage, the stored detail,
 * match as an int flag, then an attribute count followed by each attribute's own record. CREATOR
 * hands parcel reading to that constructor, so writer and reader must always change together.
 */
package dratalia.ru.auto3n.modules.screens.data.models.catalog

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EVehicleDetail
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EDetailOld
import dratalia.ru.auto3n.modules.screens.data.models.Attribute

data class VehicleDetail(
    override val ssd: String = "",
    override val codeOnImage: String = "",
    private val detailValue: EDetailOld = DetailOld.empty(),
    override val match: Boolean = false,
    private val attributesValue: List<Attribute> = emptyList()

) : EVehicleDetail, Parcelable {
    /**
     * Emptiness looks only at the two strings, so an entry with match set or with attributes but
     * blank ssd and codeOnImage still counts as empty.
     */
    override fun isEmpty(): Boolean {
        return ssd.isEmpty() && codeOnImage.isEmpty()
    }

    // Always exposes an empty detail; the stored value is only compared and parcelled.
    override val detail: EDetailOld
        get() = DetailOld.empty()

    override val attributes: List<EAttribute>
        get() = attributesValue

    /**
     * Any reorder here or in writeToParcel shifts every later read; readValue must get a non-null
     * EDetailOld, or the cast throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(VehicleDetail::class.java.classLoader) as EDetailOld,
        parcel.readInt() != 0,
        mutableListOf<Attribute>().apply {
            // The leading int is the attribute count, so a stored 2 reads exactly two attribute
            // records and leaves the parcel positioned after them.
            parcel.readInt().let {
                (0 until it).forEach { _ -> add(Attribute.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(ssd)
            writeString(codeOnImage)
            // writeValue stores type information along with the object, which is why the reader
            // passes a class loader to readValue.
            writeValue(detailValue)
            writeInt(if (match) 1 else 0)
            writeInt(attributesValue.size)
            attributesValue.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The stored detailValue is printed here, not the detail getter.
     */
    override fun toString(): String {
        return "VehicleDetail(ssd=$ssd, codeOnImage=$codeOnImage, detail=$detailValue, match=$match, attributes=$attributesValue)"
    }

    companion object CREATOR : Parcelable.Creator<VehicleDetail> {
        override fun createFromParcel(parcel: Parcel): VehicleDetail {
            return VehicleDetail(parcel)
        }

        override fun newArray(size: Int): Array<VehicleDetail?> {
            return arrayOfNulls(size)
        }
    }
}
