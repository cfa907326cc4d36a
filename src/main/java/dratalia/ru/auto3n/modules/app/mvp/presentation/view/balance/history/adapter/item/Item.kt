/*
 * Base list item that reports the EMPTY type. Type pairs each row kind with the integer the
 * adapter uses as its RecyclerView view type.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history.adapter.item

open class Item {
    open fun getType() = Type.EMPTY

    enum class Type(val value: Int) {
        OPERATION(1),
        EMPTY(666);

        companion object {
            private val map = hashMapOf<Int, Type>()
            fun getMap(): Map<Int, Type> = map

            init {
                values().forEach {
                    map[it.value] = it
                }
            }

            fun fromInt(type: Int) = getMap()[type] ?: EMPTY
        }
    }
}
