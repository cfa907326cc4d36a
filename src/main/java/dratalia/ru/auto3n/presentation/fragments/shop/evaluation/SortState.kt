/*
 * The sealed base for sort states; its subclasses must share its package and module.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

sealed class SortState
