/*
 * Holds a catalog unit as a Parcelable EVehicleUnit: its ids, ssd, code, name, image URLs, its
 * attributes and a nested list of VehicleDetail entries. The parcel layout is nine strings in
 * declaration order, then an attribute count and records, then a detail count and records. Each
 * detail record is written by VehicleDetail.writeToParcel and read back by VehicleDetail.CREATOR,
 * so a unit's parcel embeds the detail layout unchanged. The private lists are exposed through the
 * interface-typed attributes and details getters.
 */
package dratalia.ru.auto3n.modules.screens.data.models.catalog

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EVehicleDetail
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EVehicleUnit
import dratalia.ru.auto3n.modules.screens.data.models.Attribute

data class VehicleUnit(
    override val catalogId: String = "",
    override val vehicleId: String = "",
    override val unitId: String = "",
    override val groupId: String = "",
    override val ssd: String = "",
    override val code: String = "",
    override val name: String = "",
    override val thumbnailUrl: String = "",
    override val imageUrl: String = "",
    private val attributesValue: List<Attribute> = emptyList(),
    private val detailsValue: List<VehicleDetail> = emptyList()
) : EVehicleUnit, Parcelable {
    /**
     * The nine readString calls map in order to catalogId through imageUrl, matching the writes in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<Attribute>().apply {
            // Attributes are written before details, so their count bounds this loop. For example,
            // attrCount 1 reads one attribute before the detail count is taken.
            parcel.readInt().let { attrCount ->
                (0 until attrCount).forEach { _ -> add(Attribute.CREATOR.createFromParcel(parcel)) }
            }
        },
        mutableListOf<VehicleDetail>().apply {
            // With detailCount 3, three full VehicleDetail records are read, each consuming its
            // own strings, value, flag and attributes.
            parcel.readInt().let { detailCount ->
                (0 until detailCount).forEach { _ ->
                    add(
                        VehicleDetail.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }
            }
        }
    )

    /**
     * A unit counts as empty only when ssd, code and the detail list are all empty. Ids, name,
     * URLs and attributes are ignored, so a unit carrying just a name is still empty.
     */
    override fun isEmpty(): Boolean {
        return ssd.isEmpty() && code.isEmpty() && detailsValue.isEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(catalogId)
            writeString(vehicleId)
            writeString(unitId)
            writeString(groupId)
            writeString(ssd)
            writeString(code)
            writeString(name)
            writeString(thumbnailUrl)
            writeString(imageUrl)
            writeInt(attributesValue.size)
            attributesValue.forEach { it.writeToParcel(this, flags) }
            // The count goes first so the reader knows how many nested detail records follow the
            // attributes.
            writeInt(detailsValue.size)
            // The same flags are passed down to each detail's own writer.
            detailsValue.forEach { it.writeToParcel(this, flags) }
        }

    }

    override val attributes: List<EAttribute>
        get() = attributesValue

    override val details: List<EVehicleDetail>
        get() = detailsValue


    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "VehicleUnit(catalogId=$catalogId, vehicleId=$vehicleId, unitId=$unitId, groupId=$groupId, ssd=$ssd, code=$code, name=$name, thumbnailUrl=$thumbnailUrl, imageUrl=$imageUrl, attributes=$attributesValue, details=$detailsValue)"
    }

    /**
     * Android uses this creator to rebuild a unit from a Parcel. newArray only sizes an array of
     * nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<VehicleUnit> {
        override fun createFromParcel(parcel: Parcel): VehicleUnit {
            return VehicleUnit(parcel)
        }

        override fun newArray(size: Int): Array<VehicleUnit?> {
            return arrayOfNulls(size)
        }
    }
}
