/*
 * Carries one vehicle modification and its attributes across Android Parcels, while exposing them
 * through the domain modification interface. writeToParcel and the private Parcel constructor must
 * stay mirror images: four strings in a fixed order, then an int flag, then the attribute count
 * and each attribute's own parcel data. CREATOR rebuilds instances through that private
 * constructor, and attributes hides the difference between a null list and an empty one.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationGroupModification

data class VehicleModificationGroupModification(
    override val catalogId: String = "",
    override val name: String = "",
    override val ssd: String = "",
    override val vehicleId: String = "",
    private val attributeList: List<VehicleModificationAttribute>? = emptyList()
) : EVehicleModificationGroupModification, Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; each !! holds because the four
     * written strings come from non-null properties.
     */
    private constructor(source: Parcel) : this(
        catalogId = source.readString()!!,
        name = source.readString()!!,
        ssd = source.readString()!!,
        vehicleId = source.readString()!!,
        attributeList = if (source.readInt() == 0) null else {
            // The count is read only when the flag was 1; for example, flag 1 and count 2 makes
            // the creator read two attributes in a row.
            val size = source.readInt()
            ArrayList<VehicleModificationAttribute>(size).apply {
                repeat(size) { add(parcelableCreator<VehicleModificationAttribute>().createFromParcel(source)) }
            }
        }
    )

    /**
     * Maps a null list to an empty one, so callers never get null, even though the parcel keeps
     * null and empty apart.
     */
    override val attributes: List<EVehicleModificationAttribute> get() = attributeList ?: emptyList()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(catalogId)
        writeString(name)
        writeString(ssd)
        writeString(vehicleId)
        // Presence flag, then size and the attributes one after another
        if (attributeList == null) {
            // Flag 0 means no count or attributes follow, so the reader stops here.
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(attributeList.size)
            attributeList.forEach { it.writeToParcel(this, flags) }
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
