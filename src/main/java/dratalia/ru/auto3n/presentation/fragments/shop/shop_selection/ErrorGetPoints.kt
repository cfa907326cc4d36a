/*
 * Singleton case of GetPointsState with no fields; as a data object it prints its own name.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.shop_selection

data object ErrorGetPoints : GetPointsState()
