/*
 * Holds one vehicle modification for the screens layer, exposes it as an EModification, and passes
 * it between Android components as a Parcelable. The year fields feed interval. interval feeds the
 * rows built by attributesPairs, and contains() searches those rows; both results are cached once
 * per instance. writeToParcel and CREATOR must handle the fields in the same order, with the
 * vehicle code last.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode

class Modification(
    override val id: Long,
    override val endYear: Int,
    override val endMonth: Int,
    override val name: String,
    override val code: String,
    private val uuid: String,
    override val startYear: Int,
    override val startMonth: Int,
    override val externalId: String,
    override val mainImage: String,
    override val images: List<String>,
    override val attributes: List<EAttribute>,
    private val ssd: String = "",
    override val vehicleCode: VehicleCode = VehicleCode.empty(),
) : EModification, Parcelable {
    /**
     * Takes code from vehicleCode.code so the two stay in step; the id, dates and externalId are
     * left at zero or empty.
     */
    constructor(
        name: String,
        ssd: String,
        uuid: String,
        vehicleCode: VehicleCode,
        image: String,
        images: List<String>,
    ) : this(0L, 0, 0, name, vehicleCode.code, uuid, 0, 0, "", image, images, emptyList(), ssd, vehicleCode)

    constructor(
        name: String,
        ssd: String,
        uuid: String,
        code: String,
        image: String,
        images: List<String>,
    ) : this(0L, 0, 0, name, code, uuid, 0, 0, "", image, images, emptyList(), ssd)

    /**
     * Builds an entry with no images, attributes, ssd or dates; with a non-empty name it is not
     * isEmpty() even when id is 0.
     */
    constructor(
        id: Long,
        name: String,
        uuid: String,
        code: String,
    ) : this(id, 0, 0, name, code, uuid, 0, 0, "", "", emptyList(), emptyList(), "")

    override val UUID: String
        get() = uuid

    override val SSD: String
        get() = ssd

    /**
     * Filled on the first read of interval and never reset; the year fields are val, so the cached
     * text stays valid.
     */
    private var cachedInterval: String? = null
    override val interval: String
        get() {
            cachedInterval?.let { return it }
            // Examples: start 2010 with end 0 gives 2010, a spaced hyphen and the buildYear label;
            // 2010 and 2015 give 2010–2015 with an en dash; start 0 with end 2015 gives the
            // prefixed end year; both 0 give an empty string.
            val interval: String = when {
                startYear > 0 && endYear == 0 -> {
                    "$startYear - ${buildYear(endYear)}"
                }

                startYear > 0 && endYear > 0 -> {
                    "$startYear\u2013$endYear"
                }

                endYear > 0 -> {
                    "по $endYear"
                }

                else -> ""
            }
            cachedInterval = interval
            return interval
        }

    /**
     * Cache for attributesPairs: it is assigned before it is filled, and the same list instance is
     * returned on every later call.
     */
    private var attributesTriple: ArrayList<Triple<String, String, String>>? = null
    override val attributesPairs: List<Triple<String, String, String>>
        get() {
            attributesTriple?.let { return it }
            val mutableList: ArrayList<Triple<String, String, String>> = arrayListOf()
            attributesTriple = mutableList
            mutableList.add(
                Triple(this.id.toString(), "Модификация", this.name)
            )
            // The years row appears only when interval is non-empty, since interval yields text
            // whenever either year is positive.
            if (this.startYear > 0 || this.endYear > 0) {
                mutableList.add(
                    Triple("${this.id} - Года выпуска", "Года выпуска", interval)
                )
            }
            attributes.forEach {
                mutableList.add(Triple(it.code, it.name, it.value))
            }
            return mutableList
        }

    override val mainAttributeId: String
        get() = this.id.toString()

    /**
     * Does a case-insensitive substring search over the third element of every row, so it matches
     * the name, the interval text and attribute values, but not codes or labels.
     */
    override fun contains(value: String): Boolean {
        return attributesPairs.any { it.third.contains(value, true) }
    }

    /**
     * Only reached with endYear equal to 0, so in practice it returns the fixed label.
     */
    private fun buildYear(year: Int): String {
        return if (year == 0) "наст. время" else year.toString()
    }

    /**
     * An entry with id 0 but a name, as the secondary constructors make, counts as non-empty.
     */
    override fun isEmpty(): Boolean {
        return this.id <= 0 && name.isEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format, and createFromParcel reads the same sequence, so
     * any reordered or added field must change both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(endYear)
        parcel.writeInt(endMonth)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(uuid)
        parcel.writeInt(startYear)
        parcel.writeInt(startMonth)
        parcel.writeString(externalId)
        parcel.writeString(mainImage)
        parcel.writeStringList(images)
        // The count goes first so the reader knows how many readValue calls to make.
        parcel.writeInt(attributes.size)
        attributes.forEach {
            parcel.writeValue(it)
        }
        parcel.writeString(ssd)
        with(VehicleCodeParcel) {
            vehicleCode.write(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Modification> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Modification {
                val id = parcel.readLong()
                val endYear = parcel.readInt()
                val endMonth = parcel.readInt()
                val name = parcel.readString()
                val code = parcel.readString()
                val uuid = parcel.readString()
                val startYear = parcel.readInt()
                val startMonth = parcel.readInt()
                val externalId = parcel.readString()
                val image = parcel.readString()
                val arrList = parcel.createStringArrayList()
                val attributesSize = parcel.readInt()
                // Rebuilds the attributes with readValue using this class's loader, then casts the
                // list to List<EAttribute> without checking it.
                val arrAttributes = ArrayList<Any?>(attributesSize).apply {
                    repeat(attributesSize) {
                        add(parcel.readValue(Modification::class.java.classLoader))
                    }
                }
                val ssd = parcel.readString()
                val vehicleCode = VehicleCodeParcel.create(parcel)

                return Modification(
                    id,
                    endYear,
                    endMonth,
                    name!!,
                    code!!,
                    uuid!!,
                    startYear,
                    startMonth,
                    externalId!!,
                    image!!,
                    arrList!!,
                    arrAttributes as List<EAttribute>,
                    ssd!!,
                    vehicleCode,
                )
            }

            override fun newArray(size: Int): Array<Modification?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * vehicleCode keeps its default, and id 0 with an empty name makes isEmpty() return true.
         */
        fun empty(): Modification {
            return Modification(
                id = 0,
                endYear = 0,
                endMonth = 0,
                name = "",
                code = "",
                uuid = "",
                startYear = 0,
                startMonth = 0,
                externalId = "",
                mainImage = "",
                images = emptyList(),
                attributes = emptyList(),
                ssd = "",
            )
        }

    }
}
