/*
 * Gives each adapter item a Type whose Int value converts back through fromInt, using a map that
 * the companion fills once from every constant.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.adapter.item

open class Item {
    enum class Type(val value: Int) {
        TEXT(1),

        SEARCH(2),

        VEHICLE(3),

        MODIFICATION(4),

        EMPTY(666);

        companion object {

            val map: MutableMap<Int, Type> = HashMap()

            init {
                for (type in values()) {
                    map[type.value] = type
                }
            }

            fun fromInt(type: Int): Type {
                // An unknown code, such as 5, falls back to EMPTY instead of throwing.
                return map[type] ?: EMPTY
            }
        }
    }

    open val type: Type
        get() = Type.EMPTY
}
