/*
 * Wraps a boolean filter attribute as a row in the filter list. The FiltersType passed to the
 * constructor decides which of three row kinds the row reports.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items

import dratalia.ru.auto3n.modules.screens.data.models.filters.FiltersType
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsBoolean

/**
 * [FilterAttributeAsBoolean] в списке фильтров
 */

class ItemAsBoolean(private val attribute: FilterAttributeAsBoolean,
                    private val state: FiltersType = FiltersType.ATTRIBUTES
): Item() {

    /**
     * Without an explicit state, the default ATTRIBUTES gives FILTER_AS_BOOLEAN_SWITCHER (value
     * 5).
     */
    override val type: Type
        get() = when (state) {
            FiltersType.ATTRIBUTES ->  Type.FILTER_AS_BOOLEAN_SWITCHER
            FiltersType.PRESETS_VARIANT -> Type.FILTER_AS_RADIO_SELECTOR
            FiltersType.PRESETS_MULTIPLE -> Type.FILTER_AS_BOOLEAN_SELECTOR
        }

    val filter get() = attribute

}
