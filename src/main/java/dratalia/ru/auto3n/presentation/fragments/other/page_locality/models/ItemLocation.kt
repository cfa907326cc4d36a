/*
 * Describes a locality list row by its kind, id and content, where each kind maps to and from an
 * integer code.
 */
package dratalia.ru.auto3n.presentation.fragments.other.page_locality.models

interface ItemLocation {
    enum class ItemLocationType(private val value: Int) {
        CITY(1),
        DEFINE(2),
        SEARCH(3),
        LETTER(4),
        SHOW_ALL(5),
        SPACE(6),
        UNDEFINED(0);

        fun toInt() = value

        companion object {
            /**
             * Any unknown code, such as 9, maps to UNDEFINED, and toInt then gives 0 for it.
             */
            fun byInt(value: Int): ItemLocationType = when (value) {
                1 -> CITY
                2 -> DEFINE
                3 -> SEARCH
                4 -> LETTER
                5 -> SHOW_ALL
                6 -> SPACE
                else -> UNDEFINED
            }
        }
    }

    val itemLocationType: ItemLocationType

    val id: Any?

    val content: String?
}
