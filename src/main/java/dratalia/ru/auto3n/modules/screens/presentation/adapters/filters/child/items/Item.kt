/*
 * Base list item whose type is EMPTY unless a subclass overrides it; Type turns integer view-type
 * codes back into constants through a lookup filled once, unknown codes giving EMPTY.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.child.items

open class Item {
    open val type: Type
        get() = Type.EMPTY

    enum class Type (val value: Int) {
        FILTER_AS_VARIANT(0x1),

        EMPTY(666);
        companion object {
            val map: MutableMap<Int, Type> = HashMap()
            fun fromInt(type: Int): Type = map[type] ?: EMPTY

            init {
                values().forEach { map[it.value] = it }
            }
        }
    }
}
