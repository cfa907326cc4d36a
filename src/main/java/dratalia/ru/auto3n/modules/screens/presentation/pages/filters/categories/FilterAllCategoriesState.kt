/*
 * Sealed root of the states the categories screen observes, including Apply.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.categories

sealed class FilterAllCategoriesState
