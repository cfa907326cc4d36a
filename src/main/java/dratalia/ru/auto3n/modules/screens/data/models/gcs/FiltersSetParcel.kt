/*
 * Parceler for a set of filter attributes of three concrete classes. It writes a count, then an
 * integer tag and the parcelable for each element. create reads the same layout back, using each
 * tag to pick the class loader and the cast, and throws on an unknown tag.
 */
package dratalia.ru.auto3n.modules.screens.data.models.gcs

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsBoolean
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsGroup
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple

object FiltersSetParcel : Parceler<Set<EFilterAttribute>> {

  override fun create(parcel: Parcel): Set<EFilterAttribute> {
    val attributes = arrayListOf<EFilterAttribute>()
    // The leading int is the element count, so a count of zero yields an empty set.
    repeat(parcel.readInt()) {
      // Tags 1, 2 and 3 stand for the boolean, group and multiple attribute classes and must match
      // the values written in write.
      when (parcel.readInt()) {
        1 -> attributes.add(
          parcel.readParcelable<Parcelable>(FilterAttributeAsBoolean::class.java.classLoader) as FilterAttributeAsBoolean
        )

        2 -> attributes.add(
          parcel.readParcelable<Parcelable>(FilterAttributeAsGroup::class.java.classLoader) as FilterAttributeAsGroup
        )

        3 -> attributes.add(
          parcel.readParcelable<Parcelable>(FilterAttributeAsMultiple::class.java.classLoader) as FilterAttributeAsMultiple
        )

        else -> throw Throwable("Неизвестный тип в парселе аттрибутов")
      }
    }
    // Building the set drops any element equal to one already read.
    return attributes.toSet()
  }

  // Layout must mirror create(): count first, then a type tag before each parcelable
  override fun Set<EFilterAttribute>.write(parcel: Parcel, flags: Int) {
    parcel.writeInt(size)
    forEach {
      when (it) {
        is FilterAttributeAsBoolean -> {
          parcel.writeInt(1)
          parcel.writeParcelable(it, flags)
        }

        is FilterAttributeAsGroup -> {
          parcel.writeInt(2)
          parcel.writeParcelable(it, flags)
        }

        is FilterAttributeAsMultiple -> {
          parcel.writeInt(3)
          parcel.writeParcelable(it, flags)
        }
      }
    }
  }
}
