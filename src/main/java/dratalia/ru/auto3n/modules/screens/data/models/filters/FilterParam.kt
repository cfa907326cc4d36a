/*
 * Base type for filter parameters. Subclasses supply activity, merge, drop, clone and key, while
 * type and any are shared mutable fields that default to VARIETY and a bare Any.
 */
package dratalia.ru.auto3n.modules.screens.data.models.filters

import kotlin.jvm.JvmStatic
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterParam

abstract class FilterParam(): EFilterParam {
    enum class Type {
        MAIN,
        GROUP,
        VARIETY,
        PROMOTION
    }

    var type: Type = Type.VARIETY
    var any: Any = Any()

    abstract fun isActive(): Boolean

    abstract fun merge(filter: FilterParam)

    abstract fun drop()

    abstract fun clone(): FilterParam

    abstract val key: String

    /**
     * A parameter whose id is 0 counts as empty, whatever its other fields hold.
     */
    override fun isEmpty(): Boolean = (id == 0L)

    companion object {
        @JvmStatic
        fun hasSelected(set: Set<FilterParam>): Boolean {
            for (filter in set) {
                if (filter.isActive()) return true
            }
            return false
        }
    }
}
