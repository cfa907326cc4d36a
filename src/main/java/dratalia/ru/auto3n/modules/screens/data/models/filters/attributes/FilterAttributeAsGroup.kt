/*
 * Models a single-choice filter attribute: variants holds the choices and selected holds the
 * chosen one, with FilterVariant.empty() meaning no choice. activate, deactivate and drop change
 * only the selection, while count, updateAsCount and merge work on variant counts and ids.
 * writeToParcel and CREATOR must keep the same field order.
 */
package dratalia.ru.auto3n.modules.screens.data.models.filters.attributes

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute

class FilterAttributeAsGroup(
    private val _id: Long,
    override val name: String,
    val key: String,
    private var selected: FilterVariant,
    var variants: MutableSet<FilterVariant>
) : FilterAttribute(_id, name), Parcelable {

    /**
     * Both secondary constructors leave key empty; this one also starts with nothing selected.
     */
    constructor(
        id: Long,
        name: String,
        variants: MutableSet<FilterVariant>
    ) :
            this(
                id,
                name,
                "",
                FilterVariant.empty(),
                variants
            )

    constructor(
        id: Long,
        name: String,
        variant: FilterVariant,
        variants: MutableSet<FilterVariant>
    ) :
            this(
                id,
                name,
                "",
                variant,
                variants
            )

    fun getSelected() = selected

    /**
     * Adds up each variant's count, e.g. counts 3, 0 and 5 give 8; no variants give 0.
     */
    override val count: Int get() {
        val counts = variants.map { it.count }
        return counts.fold(0) { i, sum -> sum + i }
    }

    fun put(vararg variants: FilterVariant) =
        this.variants.addAll(variants)

    override fun updateAsCount(filter: EFilterAttribute) {
        when (filter) {
            is FilterAttributeAsGroup -> {
                variants = synchronizeVariantsCount(
                    variants,
                    filter.variants
                ).toMutableSet()
            }
        }
    }

    /**
     * Changes counts in place and returns where itself: each variant takes the count of the first
     * variant in what with the same id, or keeps its own count if none matches.
     */
    private fun synchronizeVariantsCount(
        where: Set<FilterVariant>,
        what: Set<FilterVariant>
    ): Set<FilterVariant> = where.apply {
        forEach { variant ->
            for (toCompare in what) {
                if (variant.id == toCompare.id) {
                    // Variants are changed rather than replaced, so a selection made by activate,
                    // being the same object, sees the new count too.
                    variant.count = toCompare.count
                    break
                }
            }
        }
    }

    fun activate(id: Long): Boolean {
        // Re-selecting the current variant counts as no change; an id missing from variants also
        // returns false and keeps the old selection.
        if (selected.id == id) return false

        for (variant in variants) {
            if (variant.id == id) {
                selected = variant
                return true
            }
        }

        return false
    }

    fun deactivate(id: Long): Boolean {
        if (selected.id == id) {
            selected = FilterVariant.empty()
            return true
        }
        return false
    }

    override fun isLocked(): Boolean = false

    /**
     * Active only when the selected id is above zero, so an id of 0 or below counts as nothing
     * selected.
     */
    override val isActive: Boolean get() = selected.id > 0

    override fun drop() {
        selected = FilterVariant.empty()
    }

    override fun clone(): FilterAttribute =
        FilterAttributeAsGroup(
            id,
            name,
            key,
            selected.clone(),
            variants.map { it.clone() }.toMutableSet()
        ).also { it.style = style }

    /**
     * With a matching id, name, key and a cloned selection come from attribute and style comes
     * from this. Each incoming variant merges into the variant with its id or is appended as a
     * clone, e.g. ids [1, 2] with [2, 3] give 1, a merged 2, and 3. Otherwise returns this.
     */
    override fun merge(attribute: FilterAttribute): FilterAttribute = when (attribute) {
        is FilterAttributeAsGroup -> when (id == attribute.id) {
            true -> {
                FilterAttributeAsGroup(
                    id,
                    attribute.name,
                    attribute.key,
                    attribute.selected.clone(),
                    variants
                        .toMutableList()
                        .apply {
                            attribute.variants.forEach { toMerge ->
                                val size = size

                                var isMerged = false
                                for (index in 0 until size) {
                                    val toMergeTo = get(index)

                                    if (toMerge.id == toMergeTo.id) {
                                        set(
                                            index,
                                            toMergeTo.merge(toMerge)
                                        )
                                        isMerged = true
                                        break
                                    }
                                }
                                if (!isMerged) add(toMerge.clone())
                            }
                        }
                        .toMutableSet()
                ).also { it.style = style }
            }
            false -> this
        }
        else -> this
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this._id)
        dest.writeString(this.name)
        dest.writeString(this.key)
        // selected goes before the count-prefixed variants, the order CREATOR reads them in.
        this.selected.writeToParcel(dest, flags)
        dest.writeInt(variants.size)
        variants.forEach { variant ->
            variant.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterAttributeAsGroup> =
            object : Parcelable.Creator<FilterAttributeAsGroup> {
                // After unparceling, selected is a separate object from its match in variants, so
                // updateAsCount no longer reaches it.
                override fun createFromParcel(source: Parcel): FilterAttributeAsGroup =
                    FilterAttributeAsGroup(
                        source.readLong(),
                        source.readString()!!,
                        source.readString()!!,
                        FilterVariant.CREATOR.createFromParcel(source),
                        (0 until source.readInt()).map {
                            FilterVariant.CREATOR.createFromParcel(source)
                        }.toMutableSet()
                    )

                override fun newArray(size: Int): Array<FilterAttributeAsGroup?> =
                    arrayOfNulls(size)
            }
    }
}
