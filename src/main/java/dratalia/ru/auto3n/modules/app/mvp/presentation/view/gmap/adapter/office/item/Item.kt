/*
 * Defines the base row type for the office list and the Type enum of row codes, each tied to an
 * Int value. Subclasses override getType. fromInt turns an Int back into a Type through a map that
 * the companion fills once from values().
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.adapter.office.item

open class Item {

    open fun getType(): Type {
        return Type.UNKNOWN
    }

    enum class Type private constructor(val value: Int) {
        UNKNOWN(0),

        OFFICE(1),
        ADDRESS(2),
        PAY_VARIANTS(3),
        PHONE(4),
        EMAIL(5),
        TIMES(6),

        EMPTY(7),
        OFFICE_FROM_REG(8),
        TO_SHOP(9),

        OFFSET(1000),
        OFFSET_BIG(1001);

        companion object {
            val map: MutableMap<Int, Type> = HashMap()

            init {
                for (type in Type.values()) {
                    map.put(type.value, type)
                }
            }

            fun fromInt(type: Int): Type {
                // Codes with no entry, such as 10, fall back to UNKNOWN rather than null.
                return map[type] ?: UNKNOWN
            }
        }
    }
}
