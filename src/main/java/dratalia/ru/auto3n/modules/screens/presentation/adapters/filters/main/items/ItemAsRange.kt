/*
 * Wraps one range filter attribute as a list item of type FILTER_AS_RANGE, exposing it read-only
 * through filter.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.main.items

import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsRange

public data class ItemAsRange (private val attribute: FilterAttributeAsRange)
    : Item()
{
    override val type: Type
        get() = Type.FILTER_AS_RANGE

    val filter: FilterAttributeAsRange
        get() = attribute
}
