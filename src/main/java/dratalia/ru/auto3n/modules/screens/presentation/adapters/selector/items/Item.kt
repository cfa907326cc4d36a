/*
 * Base type for selector rows. Each subclass passes its ItemType, which is exposed read-only as
 * type.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items

open class Item(private val itemType: ItemType = ItemType.NONE) {

    val type: ItemType
        get() = itemType

    enum class ItemType(val value: Int) {
        NONE(0),
        HEADER(1),
        SEARCH(2),
        TOOLBAR(3),
        TEXT_CONTENT(4),
        SHORT_CONTENT(5),
        ATTRIBUTES_CONTENT(6);

        companion object {
            val map = values().associateBy(ItemType::value)
            /**
             * Looks the int up in the map built once from the enum values. An unmatched int, such
             * as 7, gives NONE.
             */
            fun byInt(type: Int) = map[type] ?: NONE
        }
    }
}
