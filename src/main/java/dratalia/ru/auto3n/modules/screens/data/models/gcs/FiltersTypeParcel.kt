/*
 * Parceler that writes a FiltersType as its integer value and rebuilds it through FiltersType.from
 * when read back.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import android.os.Parcel
import kotlinx.parcelize.Parceler
import dratalia.ru.auto3n.modules.screens.data.models.filters.FiltersType

object FiltersTypeParcel : Parceler<FiltersType> {

  override fun create(parcel: Parcel) = FiltersType.from(parcel.readInt())

  override fun FiltersType.write(parcel: Parcel, flags: Int) {
    parcel.writeInt(value)
  }
}
