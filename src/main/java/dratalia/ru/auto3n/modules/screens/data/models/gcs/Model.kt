/*
 * Model holds one vehicle model record for the screens layer, exposes it through EModel and
 * carries it between Android components as a Parcelable. The two secondary constructors set only
 * identity or only the name, and leave the other strings blank, the years zero and the image list
 * empty. Derived properties give the first image, the vehicle type looked up from the stored type
 * name, and a cached, readable production interval. writeToParcel and CREATOR must handle the
 * eleven fields in the same order, and ModelType depends on that order to nest a Model inside its
 * own parcel.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType

class Model(
    override val id: Long,
    override val name: String,
    override val externalId: String,
    private val typeName: String,
    override val code: String,
    override val UUID: String,
    override val startYear: Int,
    override val startMonth: Int,
    override val endYear: Int,
    override val endMonth: Int,
    override val images: List<String>
) : EModel, Parcelable {
    /**
     * Sets only the identity fields; empty() calls this with id 0 and blank strings, which
     * satisfies isEmpty().
     */
    constructor(id: Long, name: String, externalId: String) : this(
        id,
        name,
        externalId,
        "",
        "",
        "",
        0, 0,
        0, 0,
        listOf()
    )

    /**
     * With id 0, isEmpty() then depends only on whether the given name is blank.
     */
    constructor(name: String) : this(
        0,
        name,
        "",
        "",
        "",
        "",
        0, 0,
        0, 0,
        listOf()
    )

    /**
     * Returns a blank string when the list is empty, so callers get no exception and no null.
     */
    override val image: String
        get() = if (images.isNotEmpty()) images.first() else ""

    override fun contains(value: String): Boolean {
        // Matches only at the start of the lowercased name, while ModelType matches anywhere in
        // its name.
        return name.lowercase().startsWith(value)
    }

    override fun isEmpty(): Boolean {
        // Both conditions are required, so a record built by the name-only constructor (id 0,
        // non-blank name) counts as non-empty.
        return id <= 0 && name.isEmpty()
    }

    override val type: VehicleType
        get() = VehicleType.byType(typeName)

    // Built on first access and reused afterwards
    private var productionIntervalCache: String? = null
    override val productionInterval: String
        get() {
            productionIntervalCache?.let {
                return it
            }

            val result: String

            // Worked cases: 2005 and 2012 give "2005-2012"; 2005 and 0 give "2005 – " followed by
            // the present-time label; 0 and 2012 give "по 2012", or the label if 2012 is the
            // current year; both zero give an empty string.
            if (startYear > 0 && endYear > 0) {
                result = "$startYear-$endYear"
            } else if (startYear > 0 && endYear == 0) {
                result = "$startYear – ${buildYear(endYear)}"
            } else if (endYear > 0) {
                result = "по ${buildYear(endYear)}"
            } else if (startYear > 0) {
                result = "с $startYear"
            } else {
                result = ""
            }

            // The cache is never cleared, and every field it depends on is a val.
            productionIntervalCache = result
            return result
        }

    // The current year or 0 means the model is still produced
    private fun buildYear(year: Int): String {
        val cal = GregorianCalendar()
        cal.time = Date()
        return if (year == cal.get(Calendar.YEAR) || year == 0) "наст. время" else "$year"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Model> = object : Parcelable.Creator<Model> {
            // Reads follow writeToParcel's order exactly; any readString()!! that gets a null
            // throws a NullPointerException.
            override fun createFromParcel(parcel: Parcel) = Model(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList()!!
            )

            override fun newArray(size: Int): Array<Model?> = arrayOfNulls(size)
        }

        fun empty() = Model(0, "", "")
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(externalId)
        parcel.writeString(typeName)
        parcel.writeString(code)
        parcel.writeString(UUID)
        parcel.writeInt(startYear)
        parcel.writeInt(startMonth)
        parcel.writeInt(endYear)
        parcel.writeInt(endMonth)
        parcel.writeStringList(images)
    }
}
