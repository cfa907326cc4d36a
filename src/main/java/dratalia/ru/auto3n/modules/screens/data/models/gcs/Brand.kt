/*
 * Parcelable brand implementing EBrand, with a name-only constructor, an empty instance and a name
 * prefix match used when filtering brands.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand

@Parcelize
class Brand(
  override val id: Long, override val name: String, override val externalId: String
) : EBrand, Parcelable {

  constructor(name: String) : this(0, name, "")

  /**
   * Only the name is lowercased, so the query must already be lowercase: "ford" matches "Ford
   * Focus" but "Ford" does not.
   */
  override fun contains(value: String): Boolean {
    return name.lowercase().startsWith(value)
  }

  override fun isEmpty() = id <= 0 && name.isEmpty()

  companion object {

    fun empty() = Brand(0, "", "")
  }
}
