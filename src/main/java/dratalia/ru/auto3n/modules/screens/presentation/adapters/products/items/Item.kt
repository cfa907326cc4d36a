/*
 * Base class for the rows of the products list. Each row carries an ItemType, and subclasses
 * refresh an existing row in place through updateAs. getItemTypes lists the types a row class can
 * take. ItemType converts between the enum and its Int code.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items

open class Item (
        protected open val itemType : ItemType
) {
    // Public accessor; its JVM name keeps it apart from the protected itemType getter
    @JvmName("getItemType1")
    fun getItemType() = itemType

    /**
     * By default a row has only its own type. Subclasses whose type can change at runtime override
     * this to list every type they can take.
     */
    open fun getItemTypes(): List<Item.ItemType> = listOf(itemType)

    open fun updateAs(item: Item) {
        TODO("NOT IMPLEMENTED YET INTO ITEM.UPDATEAS")
    }

    val isEmpty get() = true

    companion object {
        @JvmStatic
        fun empty() = Item(ItemType.NONE)
    }

    enum class ItemType(val value: Int) {
        NONE(0x01),
        TITLE(0x02),
        PRODUCT(0x03),
        TEXT_DIVIDER(0x04),
        PRESETS_ACTIVE(0x05),
        PRESETS_DEFAULT(0x06),
        VEHICLE_CODE_ACTIVE(0x07),
        VEHICLE_CODE_DEFAULT(0x08),
        VEHICLE_CODE_PREPARED(0x09),
        LOADING(0x0A),
        SORT_PANEL(0x0B);
        companion object {
            val map: MutableMap<Int, ItemType> = HashMap()

            init {
                // The map is filled once, when the companion loads. Every code is unique, so no
                // entry overwrites another.
                values().forEach { map[it.value] = it }
            }

            /**
             * Unknown codes fall back to NONE instead of null. For example, byInt(0x0C) gives
             * NONE.
             */
            fun byInt(type: Int) = map[type] ?: NONE
        }
    }
}
