package dratalia.ru.auto3n.modules.screens.data.models.garage

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationGroupModification

data class VehicleModificationGroupModification(
    private val catalogId: String = "",
    private val name: String = "",
    private val ssd: String = "",
    private val vehicleId: String = "",
    private val attributes: List<VehicleModificationAttribute>? = emptyList()
) : EVehicleModificationGroupModification, Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. The non-null assertions hold
     * because only non-null strings are ever written.
     */
    private constructor(source: Parcel) : this(
        catalogId = source.readString()!!,
        name = source.readString()!!,
        ssd = source.readString()!!,
        vehicleId = source.readString()!!,
        attributes = if (source.readInt() == 0) null else {
            // The count is read only after the presence flag is 1, so an empty list comes back
            // empty and a null list stays null.
            val size = source.readInt()
            ArrayList<VehicleModificationAttribute>(size).apply {
                // Each attribute is read straight from the stream, with no per-item marker,
                // mirroring how writeToParcel writes them.
                repeat(size) { add(VehicleModificationAttribute.CREATOR.createFromParcel(source)) }
            }
        }
    )

    override fun getCatalogId(): String = catalogId

    override fun getName(): String = name

    override fun getSsd(): String = ssd

    override fun getVehicleId(): String = vehicleId

    /**
     * Callers never see null: a missing list is reported as empty.
     */
    override fun getAttributes(): List<EVehicleModificationAttribute> = attributes ?: emptyList()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(catalogId)
        writeString(name)
        writeString(ssd)
        writeString(vehicleId)
        // Presence flag, then size and the attributes one after another
        if (attributes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(attributes.size)
            attributes.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleModificationGroupModification> = object :
            Parcelable.Creator<VehicleModificationGroupModification> {
            override fun createFromParcel(source: Parcel): VehicleModificationGroupModification =
                VehicleModificationGroupModification(source)

            override fun newArray(size: Int): Array<VehicleModificationGroupModification?> =
                arrayOfNulls(size)

        }
    }
}
