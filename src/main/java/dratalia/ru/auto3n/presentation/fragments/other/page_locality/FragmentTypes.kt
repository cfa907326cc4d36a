/*
 * Pairs each fragment type with a fixed Int code; toInt and byInt convert between them.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality

enum class FragmentTypes(private val value: Int) {
    SETTINGS(1),
    INITIAL(2),
    REGISTRATION(3),
    SHIPPING_METHODS(4),
    DEFAULT_SLIDE_FROM_BOTTOM_SCENARIO(5),
    FROM_EVALUATION(6),
    FROM_BASKET(7),
    SIMPLE(8),
    OTHER(9),
    SIMPLE_NAVGRAPH(10),
    UNDEFINED(0);

    fun toInt(): Int = value

    companion object {
        /**
         * Unmatched codes, such as 42, yield UNDEFINED rather than null.
         */
        fun byInt(intVal: Int) = entries.firstOrNull { it.value == intVal } ?: UNDEFINED
    }
}
