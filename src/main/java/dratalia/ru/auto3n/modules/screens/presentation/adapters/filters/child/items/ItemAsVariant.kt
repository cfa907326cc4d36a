/*
 * Child-list item that pairs one multiple-choice filter attribute with one of its variants and
 * reports FILTER_AS_VARIANT as its type instead of the base EMPTY.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.filters.child.items

import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterVariant

class ItemAsVariant(
    attribute: FilterAttributeAsMultiple, val variant: FilterVariant
) : Item() {
    val filter: FilterAttributeAsMultiple = attribute
    override val type: Type
        get() = Type.FILTER_AS_VARIANT
}
