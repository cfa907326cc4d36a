/*
 * Holds a filter preset: a name, a list of attribute values and an active flag, and makes it
 * Parcelable so it can travel in Android bundles. The flag is set directly by activate and
 * deactivate, or by actualize, which compares the values against the current filter attributes;
 * isActive reports it. An id of 0 marks the empty preset that empty() builds. writeToParcel and
 * CREATOR must write and read the fields in the same order.
 */
package dratalia.ru.auto3n.modules.screens.data.models.filters.presets

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EParameter
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Parameter

class FilterPreset(

    // _______________________________________________________________

    override val id: Long,

    override val count: Long,

    override val name: String,

    val productType: EParameter,

    val applicabilityGroup: EParameter,

    override val values: List<EAttribute>,

    private var state: Boolean = false,

    var mainSet: Boolean = false

) :

    EFilterPreset,
    Parcelable {

    // _______________________________________________________________

    override fun isEmpty() = id == 0L

    /**
     * Reflects the last actualize, activate or deactivate call, and is false after construction
     * unless state is passed in.
     */
    override val isActive: Boolean get() = state

    // _______________________________________________________________

    // The preset is active when every value is matched by an active attribute
    // (and, for multiple-choice attributes, by one of its activated variants).
    fun actualize(what: Set<EFilterAttribute>): EFilterPreset {

        var count = 0

        values.forEach { value ->

            val attribute = what.firstOrNull { value.attributeId == it.id && it.isActive } ?: return@forEach

            // A multiple-choice attribute counts only if this exact value is among its activated
            // variants.
            if (attribute is FilterAttributeAsMultiple && attribute.activated.none { it.id == value.valueId }) return@forEach

            count++
        }

        // For example, 3 values with 2 matched give count 2, so the preset becomes inactive; a
        // preset with no values has count 0 equal to size 0 and becomes active.
        state = count == values.size

        return this
    }

    override fun sameAttributes(preset: EFilterPreset): Boolean {

        // Checks only that each valueId of this preset occurs in the other preset, so extra values
        // there don't matter and an empty values list gives true.
        values.forEach { v1 ->

            var contains = false

            preset.values.forEach {
                if (v1.valueId == it.valueId) {
                    contains = true
                    // This return only ends the current lambda call, so the inner scan goes on,
                    // but contains stays true.
                    return@forEach
                }
            }

            if (!contains) return false
        }

        return true
    }

    // _______________________________________________________________

    fun activate() { state = true }

    fun deactivate() { state = false }

    // _______________________________________________________________

    fun clone() =
        FilterPreset(id, count, name, productType, applicabilityGroup, values, state, false)

    // _______________________________________________________________

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        writeLong(id)

        writeLong(count)

        writeString(name)

        writeValue(productType)

        writeValue(applicabilityGroup)

        // The size is written first so that createFromParcel knows how many values to read back.
        writeInt(values.size)

        values.forEach { writeValue(it) }

        // Booleans are stored as ints and read back as non-zero checks.
        writeInt(if (state) 1 else 0)

        writeInt(if (mainSet) 1 else 0)
    }

    // _______________________________________________________________

    companion object {

        fun empty() = FilterPreset(0L, 0L, "", Parameter.empty(), Parameter.empty(), emptyList())

        @JvmField val CREATOR: Parcelable.Creator<FilterPreset> = object : Parcelable.Creator<FilterPreset> {

            override fun createFromParcel(source: Parcel) = with(source) {

                // The name is read with !!, so a null string in the parcel throws.
                FilterPreset(

                    readLong(),

                    readLong(),

                    readString()!!,

                    readValue(FilterPreset::class.java.classLoader) as EParameter,

                    readValue(FilterPreset::class.java.classLoader) as EParameter,

                    (0 until readInt()).map { readValue(FilterPreset::class.java.classLoader) as EAttribute },

                    readInt() != 0,

                    readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<out FilterPreset?> =
                arrayOfNulls(size)
        }
    }
}
