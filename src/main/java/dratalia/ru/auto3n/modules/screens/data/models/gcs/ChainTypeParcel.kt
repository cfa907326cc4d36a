/*
 * Parceler that stores a ChainType as its string value and restores it through byType, using an
 * empty string when the parcel holds null.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import android.os.Parcel
import kotlinx.parcelize.Parceler
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType

object ChainTypeParcel : Parceler<ChainType> {

  override fun create(parcel: Parcel) = ChainType.byType(parcel.readString() ?: "")

  override fun ChainType.write(parcel: Parcel, flags: Int) {
    parcel.writeString(value)
  }
}
