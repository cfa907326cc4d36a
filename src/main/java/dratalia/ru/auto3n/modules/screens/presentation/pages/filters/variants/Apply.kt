/*
 * Result state that returns the variants screen's data set on apply.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.variants

data class Apply(val dataSet: FilterVariantsDataSet) : FilterVariantsState()
