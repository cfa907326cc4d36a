/*
 * ModelType holds a model variant that belongs to a parent Model group, exposes it through
 * EModelType and travels as a Parcelable. Its search, emptiness check, type lookup and production
 * interval work like Model's, except that search matches anywhere in the name. Parcelling writes
 * the fields in declaration order and writes the parent Model inline through that class's own
 * writeToParcel and CREATOR. Reading must therefore consume the nested Model's fields at exactly
 * the same point.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType

class ModelType(
    override val id: Long,
    override val endYear: Int,
    override val endMonth: Int,
    override val name: String,
    private val typeName: String,
    override val code: String,
    override val UUID: String,
    override val startYear: Int,
    override val startMonth: Int,
    override val externalId: String,
    override val modelGroup: Model,
    override val mainImage: String,
    override val images: List<String>
) : EModelType, Parcelable {
    /**
     * Substring match on the lowercased name, so a query can hit the middle of a name and not only
     * its start.
     */
    override fun contains(value: String): Boolean {
        return name.lowercase().contains(value)
    }

    override fun isEmpty(): Boolean {
        // A record counts as empty only when it has no positive id and no name.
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

            // Worked cases: 1998 and 2004 give "1998-2004"; 1998 and 0 give "1998 – " plus the
            // present-time label; 0 and 2004 give "по 2004"; both zero give an empty string.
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

            productionIntervalCache = result
            return result
        }

    // The current year or 0 means the model is still produced
    private fun buildYear(year: Int): String {
        val cal = GregorianCalendar()
        cal.time = Date()
        // The current year is read when productionInterval is first built and then kept in the
        // cache, so the label can stay after the year changes.
        return if (year == cal.get(Calendar.YEAR) || year == 0) "наст. время" else "$year"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModelType> = object : Parcelable.Creator<ModelType> {
            // The field order differs from Model's: endYear and endMonth come right after id,
            // which mirrors writeToParcel.
            override fun createFromParcel(parcel: Parcel) = ModelType(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                Model.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )

            override fun newArray(size: Int): Array<ModelType?> = arrayOfNulls(size)
        }

        /**
         * Nests Model.empty(), so the empty instance always has a non-null group whose own
         * isEmpty() is true.
         */
        fun empty() = ModelType(0, 0, 0, "", "", "", "", 0, 0, "", Model.empty(), "", listOf())
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(endYear)
        parcel.writeInt(endMonth)
        parcel.writeString(name)
        parcel.writeString(typeName)
        parcel.writeString(code)
        parcel.writeString(UUID)
        parcel.writeInt(startYear)
        parcel.writeInt(startMonth)
        parcel.writeString(externalId)
        // The nested model is written with no length or marker, so CREATOR must call Model.CREATOR
        // exactly between externalId and mainImage.
        modelGroup.writeToParcel(parcel, flags)
        parcel.writeString(mainImage)
        parcel.writeStringList(images)
    }
}
