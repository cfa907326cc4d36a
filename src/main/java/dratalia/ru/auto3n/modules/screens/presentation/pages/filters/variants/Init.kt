/*
 * Screen state that carries the attribute to display and the current search text.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.variants

import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple

data class Init(val attribute: FilterAttributeAsMultiple, val search: String): FilterVariantsState()
