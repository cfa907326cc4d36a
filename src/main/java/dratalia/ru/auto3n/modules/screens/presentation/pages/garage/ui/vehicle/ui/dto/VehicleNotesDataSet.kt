/*
 * Carries a note list and its id between screens as a Parcelable DataSet. writeToParcel writes the
 * id, then the note count, then each note as a value. Creator.createFromParcel reads them back in
 * exactly that order, using the count to know how many values follow.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleNote
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

data class VehicleNotesDataSet(val id: Long = 0L,
                               val notes: List<EVehicleNote> = listOf()) : DataSet {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleNotesDataSet> = Creator()
    }

    class Creator : Parcelable.Creator<VehicleNotesDataSet> {
        override fun createFromParcel(source: Parcel): VehicleNotesDataSet {
            val id = source.readLong()
            // The count written by writeToParcel sets how many values are read next. For two notes
            // the loop below reads exactly two values, and for an empty list it reads none.
            val size = source.readInt()
            // elements are read as-is, without a per-item type check
            val list = ArrayList<Any?>(size)
            repeat(size) { list.add(source.readValue(VehicleNotesDataSet::class.java.classLoader)) }
            @Suppress("UNCHECKED_CAST")
            return VehicleNotesDataSet(id, list as List<EVehicleNote>)
        }
        override fun newArray(size: Int): Array<VehicleNotesDataSet?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flag: Int) {
        with(dest) {
            writeLong(id)
            writeInt(notes.size)
            notes.forEach { writeValue(it) }
        }
    }
}
