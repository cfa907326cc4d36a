/*
 * Holds a vehicle model entry from a product card and moves it through an Android Parcel.
 * writeToParcel emits the fields in a fixed order, and Creator must read them back in exactly that
 * order. The list of modification ids is written as a count followed by the ids. rawCode is
 * private and only travels through the parcel.
 */
package dratalia.ru.auto3n.modules.screens.data.models.product_card

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EVehicleBrandModel

data class VehicleBrandModel(
    override val id: Long = 0L,
    override val name: String = "",
    override val type: String = "",
    private val rawCode: Int = 0,
    override val endYear: String = "",
    override val startYear: String = "",
    override val modelGroupId: Long = 0L,
    override val modificationIds: List<Long> = listOf()
) : EVehicleBrandModel, Parcelable {

    // Always reports 0, independent of the stored code
    override val code: Any get() = 0

    /**
     * Name, type, years and rawCode are ignored here, so a model that has only a name still
     * reports empty.
     */
    override fun isEmpty(): Boolean = (id == 0L && modelGroupId == 0L && modificationIds.isEmpty())

    // Parcelable
    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeString(name)
            writeString(type)
            writeInt(rawCode)
            writeString(endYear)
            writeString(startYear)
            writeLong(modelGroupId)
            // The size goes first so the reader knows how many longs follow; for ids [5, 9] the
            // parcel gets 2, then 5, then 9.
            writeInt(modificationIds.size)
            modificationIds.forEach { writeLong(it) }
        }
    }

    class Creator : Parcelable.Creator<VehicleBrandModel> {
        override fun createFromParcel(parcel: Parcel): VehicleBrandModel {
            with(parcel) {
                return VehicleBrandModel(
                    id = readLong(),
                    name = readString()!!,
                    type = readString()!!,
                    rawCode = readInt(),
                    endYear = readString()!!,
                    startYear = readString()!!,
                    modelGroupId = readLong(),
                    modificationIds = MutableList(readInt()) {
                        // Called once per index from 0 up to the count read just before, so each
                        // long is taken from the parcel in the order it was written.
                        return@MutableList parcel.readLong()
                    }
                )
            }
        }
        override fun newArray(size: Int): Array<VehicleBrandModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleBrandModel> = Creator()
    }
}
