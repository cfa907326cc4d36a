/*
 * Sealed root for the variants screen's states.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.variants

sealed class FilterVariantsState
