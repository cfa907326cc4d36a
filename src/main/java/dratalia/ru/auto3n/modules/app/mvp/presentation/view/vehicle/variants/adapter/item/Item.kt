/*
 * Base class for list items that report a Type; Type.fromInt turns an int back into a Type through
 * a map keyed by value, returning EMPTY for any unknown int.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.adapter.item

import java.util.HashMap

open class Item {

    enum class Type(val value: Int) {
        TEXT(1), VEHICLE(2), EMPTY(666);
        companion object {
            val map: MutableMap<Int, Type> = HashMap()
            init {
                for (type in Type.values()) {
                    map[type.value] = type
                }
            }

            fun fromInt(type: Int): Type {
                return map[type] ?: EMPTY
            }
        }
    }

    open fun getType(): Type {
        return Type.EMPTY
    }
}
