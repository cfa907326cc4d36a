/*
 * Base type for adapter list entries: each subclass overrides what() to report its kind, and
 * What.fromInt maps a stored integer back to a kind.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fines.adapter.item

/**
 * Элемент списка адаптера.
 */
open class Item {
    enum class What(val value: Int) {
        FINE (1),                   // Штраф
        SELECT_ALL (2),             // Кнопка Выбрать все
        CABINET_ENTRANCE (3),       // Кнопка Всходы личный кабинет
        EMPTY (666);        // Элемент-заглушка

        companion object {
            val map: MutableMap<Int, What> = HashMap()

            init {
                for (e in values()) {
                    map[e.value] = e
                }
            }

            fun fromInt(value: Int): What {
                // Any integer with no matching value, such as 4, falls back to EMPTY instead of
                // failing.
                return map[value] ?: EMPTY
            }
        }
    }

    open fun what(): What  {
        return What.EMPTY
    }
}
