/*
 * Models an on/off filter attribute: state is whether it is on, ids holds the value ids it stands
 * for, and _count holds a result count. activate, deactivate and drop only change state, and
 * updateAsCount only replaces the count. merge joins two attributes that share an id, while
 * writeToParcel and CREATOR must keep the same field order.
 */
package dratalia.ru.auto3n.modules.screens.data.models.filters.attributes

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute

class FilterAttributeAsBoolean(
    private val _id: Long,
    override val name: String,
    val key: String,
    private var _count: Long,
    var state: Boolean,
    var ids: List<Long>
) : FilterAttribute(_id, name), Parcelable {

    /**
     * Secondary constructors fill a missing key with an empty string, a missing count with -1 and
     * missing ids with an empty list.
     */
    constructor(id: Long, name: String, state: Boolean) : this(
        id,
        name,
        "",
        -1,
        state,
        emptyList()
    )

    constructor(id: Long, key: String, name: String, state: Boolean) : this(
        id,
        name,
        key,
        -1,
        state,
        emptyList()
    )

    constructor(
        id: Long,
        key: String,
        name: String,
        state: Boolean,
        count: Int
    ) : this(
        id,
        name,
        key,
        count.toLong(),
        state,
        emptyList()
    )

    constructor(id: Long, name: String, state: Boolean, valueIds: List<Long>) : this(
        id,
        name,
        "",
        -1,
        state,
        valueIds
    )

    constructor(id: Long, key: String, name: String, state: Boolean, valueIds: List<Long>) : this(
        id,
        name,
        key,
        -1,
        state,
        valueIds
    )

    constructor(
        id: Long,
        key: String,
        name: String,
        state: Boolean,
        valueIds: List<Long>,
        count: Int
    ) : this(
        id,
        name,
        key,
        count.toLong(),
        state,
        valueIds
    )

    fun hasValue() = ids.isNotEmpty()

    /**
     * Narrows the stored Long to Int, so -1 stays -1 when no count was given.
     */
    override val count: Int get() = _count.toInt()

    fun activate() {
        state = true
    }

    fun deactivate() {
        state = false
    }

    override fun isLocked() = false

    /**
     * Takes only the count from filter, whatever its subtype; state and ids are left alone.
     */
    override fun updateAsCount(filter: EFilterAttribute) {
        _count = filter.count.toLong()
    }

    override fun drop() {
        state = false
    }

    override val isActive: Boolean get() = state

    /**
     * The copy shares the ids list and keeps style, but starts visible and with data back at its
     * empty default.
     */
    override fun clone(): FilterAttribute = FilterAttributeAsBoolean(
        id,
        name,
        key,
        _count,
        state,
        ids
    ).also { it.style = style }

    /**
     * With a matching id, name, key, count and state come from attribute and style comes from
     * this. The two id lists are unioned through a HashSet, which drops duplicates and list order:
     * [1, 2] merged with [2, 3] gives 1, 2 and 3. Another type or id returns this.
     */
    override fun merge(attribute: FilterAttribute): FilterAttribute = when (attribute) {
        is FilterAttributeAsBoolean -> when (id == attribute.id) {
            true -> {
                FilterAttributeAsBoolean(
                    id,
                    attribute.name,
                    attribute.key,
                    attribute._count,
                    attribute.state,
                    HashSet<Long>(ids).apply {
                        addAll(attribute.ids)
                    }.toList()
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
        dest.writeLong(this._count)
        // The boolean goes out as an int and is read back with != 0.
        dest.writeInt(if (this.state) 1 else 0)
        dest.writeInt(ids.size)
        ids.forEach { id ->
            dest.writeLong(id)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterAttributeAsBoolean> =
            object : Parcelable.Creator<FilterAttributeAsBoolean> {
                // Reads fields in exactly the order writeToParcel wrote them, including the count
                // prefix before the ids.
                override fun createFromParcel(source: Parcel): FilterAttributeAsBoolean =
                    FilterAttributeAsBoolean(
                        source.readLong(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readLong(),
                        source.readInt() != 0,
                        (0 until source.readInt()).map {
                            source.readLong()
                        }.toList()
                    )

                override fun newArray(size: Int): Array<FilterAttributeAsBoolean?> =
                    arrayOfNulls(size)
            }
    }
}
