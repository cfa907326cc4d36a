/*
 * Signals that changePoint saved the chosen point locally and announced the change.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.shop_selection

data object SuccessChangePoint:ChangePointState()
