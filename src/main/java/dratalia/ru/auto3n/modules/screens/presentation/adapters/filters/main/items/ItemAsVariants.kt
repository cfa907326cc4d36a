/*
 * Wraps a multiple-choice filter attribute as a filter-list row that always reports
 * FILTER_AS_VARIANTS and returns the attribute through filter.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items

import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple

/**
 * [FilterAttributeAsMultiple] в списке фильтров
 */

class ItemAsVariants(private val attribute: FilterAttributeAsMultiple
): Item() {

    override val type: Type
        get() = Type.FILTER_AS_VARIANTS

    val filter get() = attribute

}
