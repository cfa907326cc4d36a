/*
 * Base class for binder list items. Each item carries an ItemType whose int value can be used as a
 * view type. byInt maps such an int back to its ItemType and falls back to NONE for unknown
 * values.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.binder.items

open class Item(val type: ItemType = ItemType.NONE) {

    enum class ItemType(val value: Int) {
        NONE(0),
        HEADER(1),
        TOOLBAR(2),
        CONTENT(3);

        companion object {

            val map: MutableMap<Int, ItemType> = HashMap()

            init {
                for (type in values()) {
                    map[type.value] = type
                }
            }

            fun byInt(type: Int): ItemType {
                return map[type] ?: NONE
            }

        }

    }

}
