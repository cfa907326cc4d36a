/*
 * Sealed root of the detail states, so a when over them can be exhaustive.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

sealed class DetailsState
