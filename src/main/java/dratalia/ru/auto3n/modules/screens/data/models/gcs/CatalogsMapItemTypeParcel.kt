/*
 * Parceler that stores a CatalogsMapItemType as its string value and restores it through byType,
 * passing an empty string when the parcel holds null.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import android.os.Parcel
import kotlinx.parcelize.Parceler
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType

object CatalogsMapItemTypeParcel : Parceler<CatalogsMapItemType> {

  override fun create(parcel: Parcel) = CatalogsMapItemType.byType(parcel.readString() ?: "")

  override fun CatalogsMapItemType.write(parcel: Parcel, flags: Int) {
    parcel.writeString(value)
  }
}
