/*
 * Parceler for Pair<Long, EGroup> values: it writes the long key and then the group as a
 * Parcelable, and reads them back in the same order.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup

object ListPairsGroupParcel  : Parceler<Pair<Long, EGroup>> {
    override fun Pair<Long, EGroup>.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(first)
        // The cast requires second to be Parcelable; any other EGroup makes it throw
        // ClassCastException.
        parcel.writeParcelable(second as Parcelable, flags)
    }

    override fun create(parcel: Parcel): Pair<Long, EGroup> {
        // A null group read back becomes Group.empty() instead of null, and Group's class loader
        // is used to load the class named in the Parcel.
        return Pair(parcel.readLong(), parcel.readParcelable<Group>(Group::class.java.classLoader) ?: Group.empty())
    }
}
