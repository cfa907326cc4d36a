/*
 * Filter-bus predicate: returns true only for EventFiltersDrop or EventFiltersApply, and false for
 * every other FiltersEvent.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus.EventFiltersApply
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus.EventFiltersDrop
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus.FiltersEvent

private object ProductsPresenterSubscribe2 : (FiltersEvent) -> Boolean {
    override fun invoke(it: FiltersEvent): Boolean {
        return (it is EventFiltersDrop || it is EventFiltersApply)
    }
}
