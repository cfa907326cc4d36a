/*
 * Five independent flags kept together; as a data class it gets equality and copy.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

data class AdditionalData(
    val isAuthorized: Boolean,
    val isEmpty: Boolean,
    val absentRequested: Boolean,
    val hasResetFilters: Boolean,
    val hasMore: Boolean,
)
