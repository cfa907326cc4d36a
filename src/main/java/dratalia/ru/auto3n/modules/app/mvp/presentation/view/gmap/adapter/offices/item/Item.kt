/*
 * Base list item whose type getter returns UNKNOWN unless a subclass overrides it; Type pairs each
 * constant with an int and rebuilds that lookup in map.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.offices.item

open class Item {
    open val type: Type
        get() = Type.UNKNOWN

    enum class Type(val value: Int) {
        UNKNOWN(0),
        OFFICE_ITEM(1),
        NO_OFFICES_ITEM(2),
        NEED_DELIVERY_SELECTION(3);

        companion object {
            val map: MutableMap<Int, Type> = HashMap()

            init {
                for (type in values()) {
                    map[type.value] = type
                }
            }

            fun fromInt(type: Int): Type {
                // An unmapped int, such as 7, yields UNKNOWN instead of throwing.
                return map[type] ?: UNKNOWN
            }
        }
    }
}
