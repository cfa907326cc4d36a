package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items

/**
 * Родительский класс для всех элементов списка фильтров; [type] задаёт вид элемента
 */

open class Item {

    open val type: Type
        get() = Type.EMPTY

    enum class Type(val value: Int) {

        TITLE(1),

        FILTER_AS_VARIANT(2),
        FILTER_AS_VARIANTS(3),
        FILTER_AS_GROUP(4),

        FILTER_AS_BOOLEAN_SWITCHER(5),
        FILTER_AS_BOOLEAN_SELECTOR(6),
        FILTER_AS_RADIO_SELECTOR(7),
        FILTER_AS_RANGE(8),
        SEPARATOR(9),

        EMPTY(666)

        ;

        companion object {

            val map: MutableMap<Int, Type> = HashMap()

            init {
                // Values must stay unique, since a repeated value would overwrite the earlier
                // constant in the map.
                for (type in Type.values()) map[type.value] = type
            }

            fun fromInt(type: Int): Type {
                // Any number not listed, such as 0 or 10, maps to EMPTY instead of throwing.
                return map[type] ?: EMPTY
            }
        }
    }

}
