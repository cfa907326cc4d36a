/*
 * Tags each row of the own-comments list with a view type whose Int code maps back to the enum
 * through a lookup table filled once when the companion loads.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.owncomments.items

interface AOCItem {
    enum class Type(val value: Int) {
        EMPTY(0),
        COMMENT(1);

        companion object {
            val map: MutableMap<Int, Type> = HashMap()

            init {
                for (type in values()) {
                    map[type.value] = type
                }
            }

            /**
             * Gives null both for a null code and for a code with no entry, such as 5.
             */
            fun fromInt(type: Int?): Type? {
                return if (type == null)
                    null
                else map[type]
            }
        }
    }

    fun type(): Type
}
