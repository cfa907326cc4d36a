/*
 * Base row model whose type names a row kind; subclasses override it, and fromInt turns a stored
 * integer back into its Type.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.feedback.adapter.item

open class Item {
    open val type: Type get() = Type.UNKNOWN

    enum class Type(val value: Int) {
        UNKNOWN(0), OFFICE(1), FEEDBACK(2), NO_OFFICES(3), TEXT_DIVIDER(4), SELECT_OFFICE(5),

        EMPTY(666);

        companion object {
            val map: MutableMap<Int, Type> = HashMap()

            init {
                for (dialogSide in values())
                    map[dialogSide.value] = dialogSide
            }

            /**
             * Integers absent from map, such as 7, give UNKNOWN.
             */
            fun fromInt(type: Int): Type = map[type] ?: Type.UNKNOWN
        }
    }
}
