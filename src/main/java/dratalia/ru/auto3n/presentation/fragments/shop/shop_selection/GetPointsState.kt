/*
 * Sealed parent of the point-list states, such as RequestGetPoints and ErrorGetPoints.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.shop_selection

sealed class GetPointsState
