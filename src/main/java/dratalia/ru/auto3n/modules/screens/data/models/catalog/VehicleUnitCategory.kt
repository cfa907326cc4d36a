/*
 * Holds a catalog category (ssd, categoryId, code, name) together with its vehicle units, and
 * converts it to an Android Parcel and back. writeToParcel writes the four strings, then the unit
 * count, then each unit in turn. Creator.createFromParcel reads them back in exactly that order,
 * so the two methods must always be changed together.
 */
package dratalia.ru.auto3n.modules.screens.data.models.catalog

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EVehicleUnit
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EVehicleUnitCategory

data class VehicleUnitCategory(
    override val ssd: String = "",
    override val categoryId: String = "",
    override val code: String = "",
    override val name: String = "",
    override val units: List<VehicleUnit> = emptyList()
): EVehicleUnitCategory, Parcelable {

    override fun isEmpty(): Boolean {
        // The name is not checked, so a category that has only a name still counts as empty.
        return ssd.isEmpty() && categoryId.isEmpty() && code.isEmpty() && units.isEmpty()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.ssd)
        parcel.writeString(this.categoryId)
        parcel.writeString(this.code)
        parcel.writeString(this.name)
        // The count goes before the units so the reader knows how many records follow; for
        // example, two units are written as 2 and then two unit records.
        parcel.writeInt(this.units.size)
        for (u in this.units) u.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<VehicleUnitCategory> {
        override fun createFromParcel(parcel: Parcel): VehicleUnitCategory {
            // Each string is read with !!, so this throws if the parcel holds null at that spot;
            // writeToParcel writes the non-null properties here.
            val ssd = parcel.readString()!!
            val categoryId = parcel.readString()!!
            val code = parcel.readString()!!
            val name = parcel.readString()!!
            val c = parcel.readInt()
            val units = ArrayList<VehicleUnit>(c)
            for (i in 0 until c) {
                // Each unit is rebuilt by VehicleUnit's own creator, which mirrors the
                // u.writeToParcel call in writeToParcel.
                units.add(VehicleUnit.CREATOR.createFromParcel(parcel))
            }
            return VehicleUnitCategory(ssd, categoryId, code, name, units)
        }

        override fun newArray(size: Int): Array<VehicleUnitCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleUnitCategory> = Creator()
    }
}
