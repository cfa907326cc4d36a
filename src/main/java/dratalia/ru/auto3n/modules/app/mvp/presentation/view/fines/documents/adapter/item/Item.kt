/*
 * Base row model: what() decides the view type, and a plain Item reports EMPTY. fromInt looks
 * integers up in a table filled from every enum value and returns EMPTY when none matches.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents.adapter.item

open class Item {

    open fun what(): What {
        return What.EMPTY
    }

    enum class What(val value: Int) {
        STS(1),
        TEXT(2),
        RECEIPT(3),
        EMPTY(666);

        companion object {
            val map: MutableMap<Int, What> = HashMap()
            init {
                values().forEach {
                    map[it.value] = it
                }
            }
            fun fromInt(what: Int): What {
                return map[what] ?: EMPTY
            }
        }
    }

}
