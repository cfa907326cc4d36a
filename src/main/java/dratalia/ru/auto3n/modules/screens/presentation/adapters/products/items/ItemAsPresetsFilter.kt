/*
 * A row for a preset filter with a name, its values and a warning, shown as PRESETS_ACTIVE or
 * PRESETS_DEFAULT. The primary constructor builds an active row. The three-argument constructor
 * builds a default row that carries a warning. updateAs copies every field, including the type, so
 * one row can switch between the two states.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items

import android.text.SpannedString
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.items.Item.ItemType

data class ItemAsPresetsFilter(
        private var name: String,
        private var values: String,
        public override var itemType: ItemType = ItemType.PRESETS_ACTIVE
) : Item(itemType) {

    /**
     * This is declared in the body, so the data class's equals, hashCode and copy ignore it. It
     * stays empty for rows built by the primary constructor.
     */
    private var warning = ""

    /**
     * The delegated call already sets the name and values, so only the warning adds anything here.
     */
    constructor(name: String, values: String, warning: String) : this(
        itemType = ItemType.PRESETS_DEFAULT,
        name = name,
        values = values
    ) {
        this.name = name
        this.values = values
        this.warning = warning
    }

    fun isActive(): Boolean = getItemType() == ItemType.PRESETS_ACTIVE

    fun hasName() = name.isNotEmpty()
    fun hasValues() = values.isNotEmpty()
    fun hasWarning() = warning.isNotEmpty()

    fun getName() = SpannedString(name)
    fun getValues() = SpannedString(values)
    fun getWarning() = SpannedString(warning)

    override fun updateAs(item: Item) {
        if (item !is ItemAsPresetsFilter) return
        name = item.name
        values = item.values
        warning = item.warning
        // Copying the type lets this row switch between active and default.
        itemType = item.getItemType()
    }

    /**
     * Both preset types are listed because updateAs can change this row's type.
     */
    override fun getItemTypes(): List<Item.ItemType> {
        return listOf(
            Item.ItemType.PRESETS_ACTIVE,
            Item.ItemType.PRESETS_DEFAULT
        )
    }
}
