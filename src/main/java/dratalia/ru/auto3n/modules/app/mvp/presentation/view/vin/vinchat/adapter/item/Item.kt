/*
 * Base list item whose type defaults to UNKNOWN; subclasses override it, and Type pairs each kind
 * with an integer code.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat.adapter.item

open class Item {

    open val type: Type
        get() = Type.UNKNOWN

    enum class Type(val value: Int) {
        UNKNOWN(0),
        MESSAGE_A3N(1),
        MESSAGE_OWN(2),
        MESSAGE(3),
        MESSAGE_RESOLUTION(4),
        MESSAGE_VOTES(5),
        MESSAGE_WRITER(6),
        EMPTY(666);

        companion object {
            private val _map = HashMap<Int, Type>()
            val map: Map<Int, Type>
                get() = _map

            fun fromInt(type: Int): Type {
                // Looks the code up in the map filled from values(); an unmatched code such as 7
                // falls back to UNKNOWN, while 5 gives MESSAGE_VOTES.
                return map[type] ?: UNKNOWN
            }

            init {
                for (type in values()) {
                    _map[type.value] = type
                }
            }
        }
    }
}
