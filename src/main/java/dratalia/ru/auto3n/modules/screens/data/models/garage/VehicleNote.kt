/*
 * Carries a vehicle note across Android Parcels for the domain note interface. It writes note,
 * creation date, image list, id and title in one fixed order, which the private constructor reads
 * back the same way, so both must change together.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleNote

data class VehicleNote(
    override val note: String = "",
    override val createdAt: Date = Date(0),
    override val images: List<String> = emptyList(),
    override val id: Int = 0,
    override val title: String = ""
) : EVehicleNote, Parcelable {

    private constructor(source: Parcel) : this(
        note = source.readString()!!,
        createdAt = source.readSerializable() as Date,
        images = source.createStringArrayList()!!,
        id = source.readInt(),
        title = source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(note)
        writeSerializable(createdAt)
        writeStringList(images)
        writeInt(id)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleNote> = object : Parcelable.Creator<VehicleNote> {
            override fun createFromParcel(source: Parcel): VehicleNote = VehicleNote(source)
            override fun newArray(size: Int): Array<VehicleNote?> = arrayOfNulls(size)
        }
    }
}
