/*
 * Base row type for the fine-history list: each subclass reports its kind through what(), and What
 * turns integer codes back into kinds.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.history.adapter.item

import java.util.HashMap

open class Item {

    open fun what(): What = What.EMPTY

    enum class What(val value: Int) {
        TEXT(1),
        FINE(2),
        EMPTY(666);

        companion object {
            val map: MutableMap<Int, What> = HashMap()

            init {
                for (what in values()) {
                    map[what.value] = what
                }
            }

            fun fromInt(what: Int): What {
                // An unknown code, such as 3, yields EMPTY instead of null.
                return map[what] ?: EMPTY
            }
        }
    }
}
