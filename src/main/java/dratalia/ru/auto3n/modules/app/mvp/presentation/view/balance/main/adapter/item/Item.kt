/*
 * Defines the row kinds a balance list adapter can show: each subclass overrides type to report
 * its kind, and Type maps each kind to an integer code and back, with the base class reporting
 * EMPTY.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.item

open class Item {
    open val type: Type
        get() = Type.EMPTY

    enum class Type constructor(val value: Int) {
        REPLENISH_ACCOUNT(1),
        TO_PAYMENT(2),
        ORDER(3),
        ON_ACCOUNT(4),
        PAYMENT_DONE(5),
        LOCKER(6),
        EMPTY(666);

        companion object {

            /**
             * Filled once when the companion is initialized, keyed by each constant's value, so
             * fromInt is a hash lookup and fromInt(4) returns ON_ACCOUNT.
             */
            val map: MutableMap<Int, Type> = HashMap()

            init {
                for (type in Type.values()) {
                    map[type.value] = type
                }
            }

            // Unknown values fall back to EMPTY
            fun fromInt(type: Int): Type {
                return map[type] ?: EMPTY
            }
        }
    }
}
