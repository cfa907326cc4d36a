/*
 * Singleton detail state with no data, so one shared instance serves every use.
 */
package dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto

object EmptyState : DetailsState()
