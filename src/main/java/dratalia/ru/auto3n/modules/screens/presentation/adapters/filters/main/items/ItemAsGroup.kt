/*
 * Wraps a group filter attribute as a filter-list row whose type is always FILTER_AS_GROUP and
 * whose filter is that attribute.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items

import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsGroup

/**
 * [FilterAttributeAsGroup] в списке фильтров
 */

class ItemAsGroup(private val attribute: FilterAttributeAsGroup
): Item() {

    override val type: Type
        get() = Type.FILTER_AS_GROUP

    val filter get() = attribute

}
