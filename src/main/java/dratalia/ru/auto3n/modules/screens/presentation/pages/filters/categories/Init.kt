/*
 * Initial state that hands the screen the working copy of the attribute.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.categories

import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsGroup

data class Init(val attribute: FilterAttributeAsGroup) : FilterAllCategoriesState()
