/*
 * Plain row model of type EMPTY. fromInt maps a view type back to its Type, e.g. 1 gives PROMOTION
 * and 5 gives EMPTY.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.adapter.item

open class Item {
    enum class Type(val value: Int) {
        PROMOTION(1),
        EMPTY(666);

        companion object {
            val map: MutableMap<Int, Type> = mutableMapOf()

            init {
                values().associateBy { map[it.value] = it }
            }

            fun fromInt(type: Int) = map.getOrElse(type, { EMPTY })
        }
    }

    open val type = Type.EMPTY
}
