/*
 * Detail state that carries only a title string, such as for a divider entry.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

data class DividerState(
    val title: String,
) : DetailsState()
