/*
 * State carrying the data set to return once the choice is applied.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.categories

internal data class Apply(
    val dataSet: FilterAllCategoriesDataSet,
) :
    FilterAllCategoriesState()
