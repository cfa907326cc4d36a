/*
 * Parcelable domain detail record carrying a name, brand, oem, id and a private score that is used
 * only for parcelling. The companion object itself is the CREATOR, and both directions use the
 * same field order: detailId, score, then name, brand and oem.
 */
package dratalia.ru.auto3n.modules.screens.data.models.catalog

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EDetailOld

class DetailOld(
    override val name: String,
    override val brand: String,
    override val oem: String,
    override val detailId: Long,
    private val score: Double
) : EDetailOld, Parcelable {

    /**
     * Not stored or parcelled; every instance reports zero.
     */
    override val brandId: Long
        get() = 0

    /**
     * The oem is not checked, so a record that has only an oem still counts as empty.
     */
    override fun isEmpty(): Boolean {
        return name.isEmpty() && brand.isEmpty()
    }

    companion object CREATOR : Parcelable.Creator<DetailOld> {
        fun empty(): DetailOld = DetailOld("", "", "", 0, 0.0)

        override fun createFromParcel(parcel: Parcel): DetailOld {
            // The numbers come first to match writeToParcel, even though the constructor takes the
            // strings first.
            val detailId = parcel.readLong()
            val score = parcel.readDouble()
            return DetailOld(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, detailId, score)
        }

        override fun newArray(size: Int): Array<DetailOld?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(detailId)
        dest.writeDouble(score)
        dest.writeString(name)
        dest.writeString(brand)
        dest.writeString(oem)
    }
}
